/*
 * Sends the app's backend requests asynchronously through Retrofit and reports each result to the
 * caller through an IDataGetter. The requests cover sign-in, places, reviews, deals, orders,
 * coupons, profile edits and search. Each public method builds an IProcessResponse that turns a
 * 200 body into a model, calls onStart, stops with a NetworkException when the device reports no
 * connection, and otherwise enqueues a call built from the shared apiService. Most responses pass
 * through onAPIResponse and onAPIFailure; register and the three login methods use their own
 * switch, which also reads the error body of a 400 or 500. Several parsers write into the
 * signed-in user cached in TelveTorApplication before calling onSuccess, so that cache is state
 * shared across calls.
 */
package vn.telvetor.telvetor.APIHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.activity.EditInfoActivity;
import vn.telvetor.telvetor.exception.APINotfoundException;
import vn.telvetor.telvetor.exception.LoginFailException;
import vn.telvetor.telvetor.exception.NetworkException;
import vn.telvetor.telvetor.exception.RegisterFailException;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.model.v2.AppUpdate;
import vn.telvetor.telvetor.model.v2.CouponCheckResponse;
import vn.telvetor.telvetor.model.v2.DealCount;
import vn.telvetor.telvetor.model.v2.DealListBanner;
import vn.telvetor.telvetor.model.v2.Order;
import vn.telvetor.telvetor.model.v2.Photo;
import vn.telvetor.telvetor.model.v2.Review;
import vn.telvetor.telvetor.model.v2.ReviewComment;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.model.v2.UserLikedReviews;
import vn.telvetor.telvetor.model.v2.UserNotificationCount;
import vn.telvetor.telvetor.model.v2.common.Parser;
import vn.telvetor.telvetor.model.v2.response.BannerResponse;
import vn.telvetor.telvetor.model.v2.response.BrandResponse;
import vn.telvetor.telvetor.model.v2.response.CollectionResonse;
import vn.telvetor.telvetor.model.v2.response.CouponCampaignResponse;
import vn.telvetor.telvetor.model.v2.response.DealCollectionListResponse;
import vn.telvetor.telvetor.model.v2.response.DealCollectionResponse;
import vn.telvetor.telvetor.model.v2.response.DealListResponse;
import vn.telvetor.telvetor.model.v2.response.DealResponse;
import vn.telvetor.telvetor.model.v2.response.DealSpotlightResponse;
import vn.telvetor.telvetor.model.v2.response.LocalBizListResponse;
import vn.telvetor.telvetor.model.v2.response.LocalBizResponse;
import vn.telvetor.telvetor.model.v2.response.LoginResponse;
import vn.telvetor.telvetor.model.v2.response.OrderContinueResponse;
import vn.telvetor.telvetor.model.v2.response.OrderHistoryResponse;
import vn.telvetor.telvetor.model.v2.response.PaymentLinkResponse;
import vn.telvetor.telvetor.model.v2.response.PostReviewCommentResponse;
import vn.telvetor.telvetor.model.v2.response.PostReviewResponse;
import vn.telvetor.telvetor.model.v2.response.ReviewListResponse;
import vn.telvetor.telvetor.model.v2.response.ReviewResponse;
import vn.telvetor.telvetor.model.v2.response.SearchResponse;
import vn.telvetor.telvetor.model.v2.response.SearchSuggestionResponse;
import vn.telvetor.telvetor.model.v2.response.UserListResponse;
import vn.telvetor.telvetor.model.v2.response.UserResponse;
import vn.telvetor.telvetor.model.v2.response.VoucherResponse;

/**
 * Has no instance state; callers use only its static methods and the shared apiService, so nothing
 * needs to be constructed or set up before a request.
 */
public class APIDataMethod {

    /**
     * Compared with response.code(). Only an exact 200 counts as success, so a 201 or 204 from the
     * server falls to the default branch and reaches the caller as onFail with
     * APINotfoundException.
     */
    static final int RESPONSE_SUCCESS = 200;
    static final int RESPONSE_UNAUTHORIZED = 401;
    /**
     * 400 and 500 get their own handling only in register and the three login methods, which read
     * the error body for these two codes; everywhere else they take the default branch of
     * onAPIResponse.
     */
    static final int RESPONSE_BAD_REQUEST = 400;
    static final int RESPONSE_NOTFOUND = 404;
    static final int RESPONSE_INTERNAL_SERVER = 500;
    /**
     * Single client shared by all request methods and created when the class is first loaded. Each
     * request asks it for an endpoint right before enqueuing: build() for most calls and
     * mediaBuild() for the image uploads.
     */
    static APIService apiService = new APIService();

    /**
     * Asks the application's ConnectivityManager for the active network. Returns false when there
     * is none, and true when it is connected or still connecting. A network that is only
     * connecting therefore lets the request go ahead, and any transport failure then arrives
     * through onFailure.
     */
    private static boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) TelveTorApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Status dispatch for the requests that need no special error handling; the call argument is
     * not read. A 200 body goes to processResponse, which builds the model and calls dataGetter
     * itself. A 401 becomes onUnauthorized. Every other code, including 400, 404 and 500, becomes
     * onFail with a new APINotfoundException, so the caller cannot tell those codes apart.
     */
    private static void onAPIResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response, IProcessResponse processResponse, IDataGetter dataGetter) {
        switch (response.code()) {
            case RESPONSE_SUCCESS:
                // The body is handed over as it is. How it is read is up to the parser of each
                // request, and an exception thrown inside that parser is not caught here.
                processResponse.onResponse(response.body());
                break;
            case RESPONSE_UNAUTHORIZED:
                dataGetter.onUnauthorized();
                break;
            default:
                dataGetter.onFail(new APINotfoundException());
                break;
        }
    }

    /**
     * Failures that Retrofit reports through onFailure, such as timeouts, lost connections or
     * conversion errors, are passed to the caller unchanged rather than wrapped in
     * NetworkException.
     */
    private static void onAPIFailure(Throwable t, IDataGetter dataGetter) {
        dataGetter.onFail(t);
    }

    /**
     * Creates an account and, on 200, delivers a LoginResponse built from the body, the same model
     * the login methods deliver. A 400 or 500 whose error body has an "errors" key becomes
     * RegisterFailException carrying the whole parsed object. onStart runs before the offline
     * check, so the caller's loading state is already set when a NetworkException arrives.
     */
    public static void register(String email, String password, String displayName, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LoginResponse model = new LoginResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // The call is enqueued, so this method returns before any response exists; the callbacks
        // below run later, when Retrofit delivers the result.
        apiService.build().register(email, password, displayName).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                switch (response.code()) {
                    case RESPONSE_SUCCESS:
                        processResponse.onResponse(response.body());
                        break;
                    case RESPONSE_INTERNAL_SERVER:
                    case RESPONSE_BAD_REQUEST:
                        // the error body lists the rejected fields
                        try {
                            // string() consumes the error body, so it can be read only once. Its
                            // text is parsed with org.json's JSONObject, and a body that is not a
                            // JSON object throws JSONException.
                            ResponseBody body = response.errorBody();
                            JSONObject jsonObject = new JSONObject(body.string());
                            // Example: a body {"errors":{...}} yields RegisterFailException
                            // holding that object, while a body {"message":"x"} has no "errors"
                            // key and yields APINotfoundException.
                            if (jsonObject.has("errors")) {
                                dataGetter.onFail(new RegisterFailException(jsonObject));
                            } else {
                                dataGetter.onFail(new APINotfoundException());
                            }
                        } catch (IOException e) {
                            LogUtil.e(e);
                        } catch (JSONException e) {
                            LogUtil.e(e);
                        }
                        break;
                    // Same mapping as onAPIResponse for the remaining codes: 401 goes to
                    // onUnauthorized, and anything else, such as 404, becomes
                    // APINotfoundException.
                    case RESPONSE_UNAUTHORIZED:
                        dataGetter.onUnauthorized();
                        break;
                    default:
                        dataGetter.onFail(new APINotfoundException());
                        break;
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Signs in with a username and password. On 200 the body becomes a LoginResponse, which is
     * logged with LogUtil.d and then delivered. On 400 or 500 the caller always gets
     * LoginFailException, with a message taken from the error body when one can be read.
     */
    public static void loginUsingEmailPassword(String username, String password, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LoginResponse model = new LoginResponse(response);
                LogUtil.d("onResponse: " + model.toString());
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();

        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().login(username, password).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                switch (response.code()) {
                    case RESPONSE_SUCCESS:
                        processResponse.onResponse(response.body());
                        break;
                    case RESPONSE_INTERNAL_SERVER:
                    case RESPONSE_BAD_REQUEST:
                        // Default text from the app's string resources. It is kept when the error
                        // body cannot be read or parsed, or has neither key, and onFail is still
                        // called below.
                        String message = TelveTorApplication.get().getString(R.string.dacoloixayra);

                        try {
                            ResponseBody body = response.errorBody();
                            JSONObject jsonObject = new JSONObject(body.string());

                            // Both keys are checked in turn and "password" comes last, so it wins:
                            // a body {"message":"A","password":"B"} yields the message B.
                            // get().toString() returns a string value as it is, but a nested
                            // object or array comes out as its JSON text.
                            if (jsonObject.has("message")) {
                                message = jsonObject.get("message").toString();
                            }
                            if (jsonObject.has("password")) {
                                message = jsonObject.get("password").toString();
                            }
                        } catch (IOException e) {
                            LogUtil.e(e);
                        } catch (JSONException e) {
                            LogUtil.e(e);
                        }
                        dataGetter.onFail(new LoginFailException(message));
                        break;
                    case RESPONSE_UNAUTHORIZED:
                        dataGetter.onUnauthorized();
                        break;
                    default:
                        dataGetter.onFail(new APINotfoundException());
                        break;
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Signs in with a Facebook token and id and delivers a LoginResponse on 200. Error handling
     * matches the email login, except that only the "message" key of the error body is read, so a
     * "password" entry is ignored.
     */
    public static void loginUsingFacebook(String fbToken, String fbId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LoginResponse model = new LoginResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();

        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().loginUsingFacebook(fbToken, fbId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                switch (response.code()) {
                    case RESPONSE_SUCCESS:
                        processResponse.onResponse(response.body());
                        break;
                    case RESPONSE_INTERNAL_SERVER:
                    case RESPONSE_BAD_REQUEST:
                        String message = TelveTorApplication.get().getString(R.string.dacoloixayra);

                        try {
                            ResponseBody body = response.errorBody();
                            JSONObject jsonObject = new JSONObject(body.string());

                            if (jsonObject.has("message")) {
                                message = jsonObject.get("message").toString();
                            }
                        } catch (IOException e) {
                            LogUtil.e(e);
                        } catch (JSONException e) {
                            LogUtil.e(e);
                        }
                        dataGetter.onFail(new LoginFailException(message));
                        break;
                    case RESPONSE_UNAUTHORIZED:
                        dataGetter.onUnauthorized();
                        break;
                    default:
                        dataGetter.onFail(new APINotfoundException());
                        break;
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Signs in with a single Google token. 200 gives a LoginResponse. 400 or 500 gives
     * LoginFailException with the body's "message" or the default resource string. 401 gives
     * onUnauthorized.
     */
    public static void loginUsingGoogle(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LoginResponse model = new LoginResponse(response);
                dataGetter.onSuccess(model);
            }
        };
        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().loginUsingGoogle(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                switch (response.code()) {
                    case RESPONSE_SUCCESS:
                        processResponse.onResponse(response.body());
                        break;
                    case RESPONSE_INTERNAL_SERVER:
                    case RESPONSE_BAD_REQUEST:
                        String message = TelveTorApplication.get().getString(R.string.dacoloixayra);

                        try {
                            ResponseBody body = response.errorBody();
                            JSONObject jsonObject = new JSONObject(body.string());

                            if (jsonObject.has("message")) {
                                message = jsonObject.get("message").toString();
                            }
                        } catch (IOException e) {
                            LogUtil.e(e);
                        } catch (JSONException e) {
                            LogUtil.e(e);
                        }
                        dataGetter.onFail(new LoginFailException(message));
                        break;
                    case RESPONSE_UNAUTHORIZED:
                        dataGetter.onUnauthorized();
                        break;
                    default:
                        dataGetter.onFail(new APINotfoundException());
                        break;
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }


    /**
     * Loads one local business by id and delivers a LocalBizResponse; statuses go through the
     * shared onAPIResponse path.
     */
    public static void getLocalbizDetail(String bizId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LocalBizResponse model = new LocalBizResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getBizDetail(bizId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Likes or unlikes a local business, choosing likeBiz or unlikeBiz from the flag. One
     * processResponse serves both calls. It takes the business id from the returned
     * LocalBizResponse rather than from localBizId, adds or removes it in the cached user's liked
     * list, and then delivers the model.
     */
    public static void likeLocalBiz(String localBizId, String token, final boolean like, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LocalBizResponse model = new LocalBizResponse(response);
                // The cache is changed only when a user is signed in locally. If getCurrentUser()
                // returns null the update is skipped, but the model is still delivered.
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (loginResponse != null) {
                    if (like){
                        // The id is read from model.localBiz, so the parsed response must contain
                        // the business. setUser below stores the changed list back into the
                        // application's user.
                        loginResponse.getUser().getLikedBizs().add(model.localBiz.get_id());
                    }
                    else {
                        loginResponse.getUser().getLikedBizs().remove(model.localBiz.get_id());
                    }
                    TelveTorApplication.setUser(loginResponse);
                }
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();

        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // like is final so the parser created above can read it when the response arrives;
        // anonymous classes may only capture final or effectively final locals.
        if (like){
            apiService.build().likeBiz(localBizId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        }
        else {
            apiService.build().unlikeBiz(localBizId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        }
    }

    /**
     * Loads the photos of a local business. The parser reads the ids under "result" and the
     * "photos" entry of the body's entities, and Parser.parseStructuredObjectByKey feeds JSON
     * elements to onParse. Each element is converted with Photo.parse and appended.
     */
    public static void getLocalbizPhotos(String localBizId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                // Final so the inner IJsonArrayParser can append to it. If onParse is never
                // called, the caller gets an empty list, not null.
                final List<Photo> photos = new ArrayList<>();
                List<String> ids = Parser.getResults(response.getAsJsonObject().get("result"));
                Parser.parseStructuredObjectByKey(Parser.getEntities(response).get("photos"), ids, new Parser.IJsonArrayParser() {
                    @Override
                    public void onParse(String key, com.google.gson.JsonElement json) {
                        photos.add(Photo.parse(json));
                    }
                });
                dataGetter.onSuccess(photos);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getBizPhotos(localBizId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Pages through a business's reviews, with before passed to the endpoint unchanged.
     * ReviewListResponse gets the flag false, as in getUserReviewList and getUserSavedReviews,
     * while the city feed in getReviewList passes true.
     */
    public static void getLocalbizReviews(String localBizId, String before, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                ReviewListResponse model = new ReviewListResponse(response, false);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getBizReviews(localBizId, before).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Uploads an image file from a filesystem path as multipart form data and, on 200, delivers
     * the "_id" string of the response object. It uses mediaBuild() instead of build() and sends
     * the fixed first argument "origin".
     */
    public static void uploadImage(String path, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                // Example: a body {"_id":"abc"} delivers the String "abc" through onSuccess. The
                // body must be a JSON object for getAsJsonObject to succeed.
                String id = response.getAsJsonObject().get("_id").getAsString();
                dataGetter.onSuccess(id);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // The path is not checked here. OkHttp reads the file only when the request body is
        // written, so the file must still exist after this method returns; if it is missing, the
        // failure surfaces through onFailure.
        File imageFile = new File(path);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // The form field is named "picture" and the filename is the last path segment; for
        // example, /storage/pics/cat.jpg is sent as cat.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", imageFile.getName(), requestBody);
        apiService.mediaBuild().uploadImage("origin", body).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    public static void uploadImage(Uri path, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                String id = response.getAsJsonObject().get("_id").getAsString();
                dataGetter.onSuccess(id);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }

        File imageFile = new File(path.getPath());

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", imageFile.getName(), requestBody);

        apiService.mediaBuild().uploadImage("origin", body).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Posts a review with its text, an int score, attached photo ids and the business id, and
     * delivers a PostReviewResponse. The endpoint receives token, content, photos, localBizId,
     * score, an order that differs from this method's parameters.
     */
    public static void postReview(String token, String content, int score, List<String> photos, String localBizId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                PostReviewResponse model = new PostReviewResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // The photo list is copied into a String array of the same size. An empty list sends an
        // empty array, and photos must not be null because size() is called on it.
        apiService.build().postReview(token, content, photos.toArray(new String[photos.size()]), localBizId, score).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Deletes a review and delivers the id that Review.getRemoveId reads from the response, not
     * the id passed in.
     */
    public static void deleteReview(String currentTabReviewId, String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                String id = Review.getRemoveId(response);
                dataGetter.onSuccess(id);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // The endpoint takes the token before the review id, the reverse of this method's
        // parameters.
        apiService.build().deleteReview(token, currentTabReviewId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads the review feed for the city returned by TelveTorApplication.getCurrentCity(). The
     * city is read when the call is made, so a later city change affects only later calls.
     */
    public static void getReviewList(String before, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                ReviewListResponse model = new ReviewListResponse(response, true);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getFeed(TelveTorApplication.getCurrentCity(), before).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads one review. reviewId is final so the parser can pass it to ReviewResponse together
     * with the body.
     */
    public static void getReviewDetail(final String reviewId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                ReviewResponse model = new ReviewResponse(response, reviewId);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getReviewDetail(reviewId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Likes or unlikes a comment on a review. Unlike likeReview, it leaves the cached user
     * untouched and only delivers the ReviewComment parsed from the response for commentId.
     */
    public static void likeComment(String reviewId, final String commentId, String token, boolean like, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                ReviewComment returnObject = ReviewComment.parse(response, commentId);
                dataGetter.onSuccess(returnObject);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        if (like) {
            apiService.build().likeComment(reviewId, commentId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        } else {
            apiService.build().unlikeComment(reviewId, commentId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        }
    }

    /**
     * Adds a comment to a review and delivers a PostReviewCommentResponse; the cached user is not
     * changed.
     */
    public static void postReviewComment(String currentReviewId, String token, String comment, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                PostReviewCommentResponse model = new PostReviewCommentResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().postReviewComment(currentReviewId, token, comment).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Delivers the removed id from the response. The endpoint receives commentId before the
     * token, the reverse of this method's order.
     */
    public static void deleteReviewComment(String currentReviewId, String token, final String commentId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                // Uses the same reader as deleteReview, so the delivered value is the removed id
                // that the response reports.
                String id = Review.getRemoveId(response);
                dataGetter.onSuccess(id);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().deleteReviewComment(currentReviewId, commentId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Reports a review with a type and a free-text detail. The endpoint receives reportDetail
     * before reportType, the reverse of this method's parameters. On 200 the body is read as a
     * single boolean and delivered as a Boolean.
     */
    public static void reportReview(String currentTabReviewId, String token, String reportType, String reportDetail, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
           public void onResponse(com.google.gson.JsonElement response) {
                // Gson's getAsBoolean returns the value of a JSON boolean such as true. For a
                // string primitive it compares the text with "true", ignoring case. For an object
                // body it throws.
                boolean b = response.getAsBoolean();
                dataGetter.onSuccess(b);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().reportReview(currentTabReviewId, token, reportDetail, reportType).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Likes or unlikes a review and keeps the cached user's liked-review list in step. The
     * returned Review is built by Review.getReviewFromLikeAction with the caller's id, and that
     * same id is added or removed locally, so the local list changes only after the server answers
     * 200.
     */
    public static void likeReview(final String currentTabReviewId, String token, final boolean like, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                Review returnObject = Review.getReviewFromLikeAction(response, currentTabReviewId);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (loginResponse != null) {
                    if (like){
                        loginResponse.getUser().getLikedReviews().add(currentTabReviewId);
                    }
                    else {
                        loginResponse.getUser().getLikedReviews().remove(currentTabReviewId);
                    }

                    TelveTorApplication.setUser(loginResponse);
                }
                dataGetter.onSuccess(returnObject);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        if (like) {
            apiService.build().likeReview(currentTabReviewId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        } else {
            apiService.build().unlikeReview(currentTabReviewId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        }
    }

    /**
     * Saves or unsaves a review. On 200, User.getUserFromAction builds a User from the body and
     * the id returned by Parser.getResult. Its full savedReviews list then replaces the cached
     * list, instead of one id being added or removed.
     */
    public static void saveReview(String currentTabReviewId, final String token, boolean save, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response, Parser.getResult(response));
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();

                if (loginResponse != null) {
                    loginResponse.getUser().setSavedReviews(model.getSavedReviews());
                    // Calls setUser with a second argument of false, whereas likeReview,
                    // followUser and saveDeal use the one-argument form.
                    TelveTorApplication.setUser(loginResponse, false);
                }
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // build() is called once, and the resulting endpoint creates whichever call the flag
        // selects, so a single callback serves both save and unsave.
        APIEndpoint endpoint = apiService.build();
        Call<com.google.gson.JsonElement> call = save ? endpoint.saveReview(currentTabReviewId, token) : endpoint.unsaveReview(currentTabReviewId, token);
        call.enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Requests a payment link for a deal purchase and delivers a PaymentLinkResponse. The int
     * payment method, the buyer fields and the return URLs are forwarded in the order they arrive.
     * quantity travels as a String, not a number.
     */
    public static void getPaymentLink(String token, int method, String dealId, String dealKey, String quantity, String redirectUrl,
                                      String cancelUrl, String error, String failureUrl, String email, String name,
                                      String phone, String address, String comment, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                PaymentLinkResponse model = new PaymentLinkResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getPaymentLink(token, method, dealId, dealKey, quantity, redirectUrl,
                cancelUrl, error, failureUrl, email, name, phone, address, comment).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads coupon campaign data with no user, token or city argument, and delivers a
     * CouponCampaignResponse.
     */
    public static void getCouponCampaign(final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                CouponCampaignResponse model = new CouponCampaignResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getCouponCampaign().enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Checks a coupon code against an order and delivers a CouponCheckResponse. couponId and
     * amount are ints. The endpoint receives id before type, the reverse of this method's
     * parameters; the other arguments keep their order.
     */
    public static void checkCoupon(String token, int couponId, String couponCode, int amount,
                                   String orderId, String type, String id, String currency, String email,
                                   final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                CouponCheckResponse model = new CouponCheckResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().checkCoupon(token, couponId, couponCode, amount, orderId, id, type, currency, email).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Cancels an order through the endpoint's cancelOrder and delivers the Order that Order.parse
     * reads from the response for orderId.
     */
    public static void cancelPayment(final String orderId, final String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                Order model = Order.parse(response, orderId);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().cancelOrder(orderId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Continues payment of an existing order through getPaymentContiniouslyState and delivers an
     * OrderContinueResponse; the cached user is not changed.
     */
    public static void continuePayment(String orderId, String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                OrderContinueResponse model = new OrderContinueResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getPaymentContiniouslyState(orderId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }


    /**
     * Loads the user's orders. Besides delivering the OrderHistoryResponse, it sets the cached
     * user's order count to the number of order ids returned: 3 ids give a count of 3, and an
     * empty list gives 0.
     */
    public static void getUserOrderHistory(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                OrderHistoryResponse model = new OrderHistoryResponse(response);
                if (TelveTorApplication.getCurrentUser() != null){
                    LoginResponse user = TelveTorApplication.getCurrentUser();
                    user.getUser().setOrderCount(model.orderIds.size());
                    TelveTorApplication.setUser(user);
                }

                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getOrderHistory(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }


    /**
     * Loads one order. orderId is final so the parser can pass it to Order.parse, the same parser
     * cancelPayment uses.
     */
    public static void getOrderDetail(final String orderId, String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                Order model = Order.parse(response, orderId);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getOrderDetail(orderId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads notification counts. Parser.getResultAsObject takes the result object from the body
     * before UserNotificationCount.parse reads it.
     */
    public static void getUserNotification(final String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                UserNotificationCount model = UserNotificationCount.parse(Parser.getResultAsObject(response));
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getNotificationV2(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    //region USER PROFILE
    public static void UpdateProfilePicture(String token, String profilePicture, final IDataGetter dataGetter) {
        // Sets the profile picture and then copies only the picture from the returned User into
        // the cached user. The result is a Boolean delivered through onSuccess: true when both the
        // parsed user and a cached user exist, false otherwise. So false here does not mean the
        // server rejected the change.
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                // All three checks guard the copy; if any of them is null, nothing is written to
                // TelveTorApplication.
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setProfilePicture(model.getProfilePicture());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().setProfilePicture(token, profilePicture).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Same pattern as UpdateProfilePicture for gender. The value the server returns, not the
     * argument, is copied into the cache.
     */
    public static void UpdateGender(String token, String gender, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setGender(model.getGender());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().setGender(token, gender).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Sets the city and copies the city the server returns into the cached user, then delivers
     * true or false as UpdateProfilePicture does.
     */
    public static void UpdateCity(String token, String city, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setCity(model.getCity());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().setCity(token, city).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Sends the date of birth as a JSON body rather than separate fields. Then it copies the
     * returned birth date into the cache and delivers true or false like the other profile
     * updates.
     */
    public static void UpdateDOB(String token, EditInfoActivity.DateOfBirth birthDate, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setBirthDate(model.getBirthDate());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        APIEndpoint endpoint = apiService.build();
        // Builds a dateOfBirth object holding day, month and year under their own keys. For
        // example, numeric fields 5, 7 and 1990 give
        // {"dateOfBirth":{"day":5,"month":7,"year":1990}}. birthDate must not be null.
        JsonObject dateOfBirthJson = new JsonObject();
        JsonObject dobJson = new JsonObject();
        dobJson.addProperty("day", birthDate.day);
        dobJson.addProperty("month", birthDate.month);
        dobJson.addProperty("year", birthDate.year);
        dateOfBirthJson.add("dateOfBirth", dobJson);
        endpoint.setDateOfBirth(token, dateOfBirthJson).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Sets the display name and copies the name the server returns into the cached user; true or
     * false is delivered as in the other profile updates.
     */
    public static void UpdateDisplayName(String token, String displayName, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setDisplayName(model.getDisplayName());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().setDisplayName(token, displayName).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Fetches the private profile and refreshes only city and birth date in the cached user. The
     * other fields of the returned User are not kept, and the caller gets a Boolean rather than
     * the User.
     */
    public static void GetPrivateProfile(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setCity(model.getCity());
                    user.setBirthDate(model.getBirthDate());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getPrivateProfile(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }
    //endregion


    //region GET USER INFO
    public static void getUserReviewList(String userId, String before, final IDataGetter dataGetter) {
        // Pages through one user's reviews by userId and before, using the same ReviewListResponse
        // flag as the business review list.
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                ReviewListResponse model = new ReviewListResponse(response, false);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getUserReview(userId, before).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads a public user profile for currentOpenId and delivers a UserResponse without touching
     * the cached user.
     */
    public static void getUser(String currentOpenId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                UserResponse model = new UserResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getUser(currentOpenId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads the businesses the token's user likes. The result replaces the cached liked-business
     * list and its count; for example, 4 ids set the list to those 4 and the count to 4. This
     * overwrites any local add or remove made earlier by likeLocalBiz.
     */
    public static void getUserLikedLocalBizList(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                LocalBizListResponse model = new LocalBizListResponse(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (loginResponse != null) {
                    loginResponse.getUser().setLikedBizs(model.localBizIds);
                    loginResponse.getUser().setLocalBizsLikedCount(model.localBizIds.size());
                    TelveTorApplication.setUser(loginResponse, false);
                }
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getUserLikedLocalbiz(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads whom userId follows. The cached following list is replaced only when userId equals the
     * cached user's slug; for any other user the list is only delivered.
     */
    public static void getUserFollowingList(final String userId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                UserListResponse model = new UserListResponse(response);
                if (TelveTorApplication.getCurrentUser() != null && TelveTorApplication.getCurrentUser().getUser().getSlug().equals(userId)) {
                    LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                    loginResponse.getUser().setFollowing(model.userIds);
                    TelveTorApplication.setUser(loginResponse, false);
                }
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getUserFollowing(userId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads the followers of userId. As in getUserFollowingList, the cached followers list is
     * replaced only when userId matches the cached user's slug.
     */
    public static void getUserFollowerList(final String userId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                UserListResponse model = new UserListResponse(response);
                if (TelveTorApplication.getCurrentUser() != null && TelveTorApplication.getCurrentUser().getUser().getSlug().equals(userId)) {
                    LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                    loginResponse.getUser().setFollowers(model.userIds);
                    TelveTorApplication.setUser(loginResponse, false);
                }
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getUserFollower(userId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }
    //endregion


    //region CHANGE USER INFO
    public static void updateUserPhonenumber(String token, String phoneNumber, final IDataGetter dataGetter) {
        // Updates the phone number. Unlike the other updates, it delivers a User and can end in
        // onFail after a 200. The cached phone is updated first. Then a null id from
        // Parser.getResult leads to LoginFailException; otherwise the User for that id is
        // delivered.
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                String signedID = Parser.getResult(response);
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setPhoneNumber(model.getPhoneNumber());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                }
                // The cache update above runs before this check, so on the failure path the new
                // phone number may already be stored locally.
                if (signedID == null) {
                    dataGetter.onFail(new LoginFailException("not signed in!"));
                } else {
                    // Parses the body again, with the two-argument form and signedID; model above
                    // came from the one-argument form.
                    User user = User.getUserFromAction(response, signedID);
                    dataGetter.onSuccess(user);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().updatePhoneNumber(token, phoneNumber).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Sets the email and copies both the returned email and its verified flag into the cached
     * user, so the stored address always carries the server's verification state. Delivers true or
     * false as the other profile updates do.
     */
    public static void updateUserEmail(String token, String email, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (model != null && loginResponse != null && loginResponse.getUser() != null) {
                    User user = loginResponse.getUser();
                    user.setEmail(model.getEmail());
                    user.setEmailVerified(model.isEmailVerified());
                    loginResponse.setUser(user);
                    TelveTorApplication.setUser(loginResponse);
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().setEmail(token, email).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Changes the password and leaves the cache untouched. The body must be a JSON object:
     * {"ok":1} delivers true, while {"ok":0} or a body without "ok" delivers false through
     * onSuccess, not onFail.
     */
    public static void updateUserPassword(String token, String oldPassword, String newPassword, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                JsonObject jsonObj = response.getAsJsonObject();
                if (jsonObj.has("ok") && jsonObj.get("ok").getAsInt() == 1) {
                    dataGetter.onSuccess(true);
                } else {
                    dataGetter.onSuccess(false);
                }
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().setPassword(token, oldPassword, newPassword).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Follows or unfollows userId, choosing between follow and unfollow by the flag. The returned
     * User is parsed for userId, and the cached following list gains or loses userId only once the
     * server answers 200.
     */
    public static void followUser(final String userId, String token, final boolean follow, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User user = User.getUserFromAction(response, userId);
                if (TelveTorApplication.getCurrentUser() != null) {
                    LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                    if (follow) {
                        loginResponse.getUser().getFollowing().add(userId);
                    } else {
                        loginResponse.getUser().getFollowing().remove(userId);
                    }
                    TelveTorApplication.setUser(loginResponse);
                }
                dataGetter.onSuccess(user);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        if (follow) {
            apiService.build().follow(userId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        } else {
            apiService.build().unfollow(userId, token).enqueue(new Callback<com.google.gson.JsonElement>() {
                @Override
                public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                    onAPIResponse(call, response, processResponse, dataGetter);
                }

                @Override
                public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                    onAPIFailure(t, dataGetter);
                }
            });
        }
    }
    //endregion


    //region DEAL
    public static void getDealList(String district, String type, int page, int limit, String sort, String price, String location, IDataGetter dataGetter) {
        // Delivers a DealListResponse. Paging, sorting, filter and location are passed through
        // unchanged.
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealListResponse model = new DealListResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // Arguments go to getDeals in the order they arrive. dataGetter is not declared final, but
        // it is never reassigned, so the anonymous classes can still capture it.
        apiService.build().getDeals(district, type, page, limit, sort, price, location).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads spotlight deals for the current city taken from TelveTorApplication and delivers a
     * DealSpotlightResponse.
     */
    public static void getDealSpotlight(final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealSpotlightResponse model = new DealSpotlightResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getDealSpotlight(TelveTorApplication.getCurrentCity()).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads the deal-list banner for the current city; DealListBanner.parse builds the model from
     * the whole body.
     */
    public static void getDealListBanner(final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealListBanner model = DealListBanner.parse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getDealListBanner(TelveTorApplication.getCurrentCity()).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }


    /**
     * Asks the backend about an app update and delivers the model AppUpdate.parse builds; no
     * comparison with the installed version happens here.
     */
    public static void checkForUpdate(final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                AppUpdate model = AppUpdate.parse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().checkForUpdate().enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads one deal collection by its id and delivers a DealCollectionResponse.
     */
    public static void getDealCollection(String collectionId, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealCollectionResponse model = new DealCollectionResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getDealCollection(collectionId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads deal counts through getDealsCount with no arguments and delivers the model
     * DealCount.parse builds from the body.
     */
    public static void getDealCount(final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealCount model = DealCount.parse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }

        apiService.build().getDealsCount().enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads one deal. Here onStart and the offline check run before processResponse is built; this
     * order does not change what the caller sees, because the parser runs only when a 200 arrives.
     */
    public static void getDeal(String dealId, final IDataGetter dataGetter) {
        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealResponse model = new DealResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        apiService.build().getDealDetail(dealId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads the user's vouchers filtered by status, which is passed through unchanged, and
     * delivers a VoucherResponse.
     */
    public static void getUserVouchers(String token, String status, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                VoucherResponse model = new VoucherResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getVouchers(token, status).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads saved deals and replaces the cached saved-deal ids with model.dealIds.
     * DealListResponse is built here with an extra false argument, unlike getDealList, which uses
     * the one-argument constructor.
     */
    public static void getUserSavedDeals(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealListResponse model = new DealListResponse(response, false);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (loginResponse != null) {
                    loginResponse.getUser().setSavedDeals(model.dealIds);
                    TelveTorApplication.setUser(loginResponse, false);
                }
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getSavedDeals(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads liked reviews. The cached list is replaced only when parsing gave a non-null model
     * whose error flag is false. The model is still delivered through onSuccess in every case, so
     * a model with error set, or null, arrives as success.
     */
    public static void getUserLikedReview(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                UserLikedReviews model = UserLikedReviews.parse(response);
                if (model != null && !model.error) {
                    LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                    if (loginResponse != null) {
                        loginResponse.getUser().setLikedReviews(model.getData());
                        TelveTorApplication.setUser(loginResponse, false);
                    }
                }
                dataGetter.onSuccess(model);
            }
        };
        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getLikedReviews(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads saved reviews and replaces the cached saved-review ids with model.resultIds before
     * delivering the ReviewListResponse.
     */
    public static void getUserSavedReviews(String token, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                ReviewListResponse model = new ReviewListResponse(response, false);
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (loginResponse != null) {
                    loginResponse.getUser().setSavedReviews(model.resultIds);
                    TelveTorApplication.setUser(loginResponse, false);
                }
                dataGetter.onSuccess(model);
            }
        };
        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getSavedReviews(token).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Saves or unsaves a deal with one call chosen by the flag. The returned User's savedDeals
     * list replaces the cached list. Unlike saveReview, this stores it with the one-argument
     * setUser.
     */
    public static void saveDeal(String dealId, final String token, boolean save, final IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                User model = User.getUserFromAction(response, Parser.getResult(response));
                LoginResponse loginResponse = TelveTorApplication.getCurrentUser();
                if (loginResponse != null) {
                    loginResponse.getUser().setSavedDeals(model.getSavedDeals());
                    TelveTorApplication.setUser(loginResponse);
                }
                dataGetter.onSuccess(model);
            }
        };
        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        APIEndpoint endpoint = apiService.build();
        Call<com.google.gson.JsonElement> call = save ? endpoint.saveDeal(dealId, token) : endpoint.unsaveDeal(dealId, token);
        call.enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }
    //endregion


    //region BRAND
    public static void getBrandDetail(String brandId, final IDataGetter dataGetter) {
        // Loads a brand's details. As in getDeal, onStart and the offline check run before the
        // parser is created.
        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                BrandResponse model = new BrandResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        apiService.build().getBrandDetail(brandId).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }
    //endregion


    //region SEARCH
    public static void search(String keyword, String category, int page, int limit, String sort, String location,
                              String price, String serve, String district, String utilities, String fullmap, IDataGetter dataGetter) {
        // The app's current city is sent along with the filters.
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                SearchResponse model = new SearchResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        // The endpoint takes district right after sort, before location, price and serve, while
        // this method takes it after serve. keyword, category, paging, sort, utilities and fullmap
        // keep their places.
        apiService.build().search(keyword, TelveTorApplication.getCurrentCity(), category, page, limit, sort, district, location, price, serve, utilities, fullmap).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Requests suggestions for a keyword in the current city. Each call enqueues a new request and
     * cancels no earlier one, so their results can arrive in any order.
     */
    public static void searchSuggestion(String keyword, IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                SearchSuggestionResponse model = new SearchSuggestionResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().searchSuggestion(keyword, TelveTorApplication.getCurrentCity()).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads search collections through getSearchCollectionsV2 and delivers a CollectionResonse; no
     * city is sent.
     */
    public static void getCollection(IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                CollectionResonse model = new CollectionResonse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getSearchCollectionsV2().enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads home deal collections for the current city and delivers a DealCollectionListResponse.
     */
    public static void getHomeDealCollections(IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                DealCollectionListResponse model = new DealCollectionListResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getHomeDealCollections(TelveTorApplication.getCurrentCity()).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }

    /**
     * Loads banners for the current city through getBannersV2 and delivers a BannerResponse.
     */
    public static void getBanner(IDataGetter dataGetter) {
        final IProcessResponse processResponse = new IProcessResponse() {
            @Override
            public void onResponse(com.google.gson.JsonElement response) {
                BannerResponse model = new BannerResponse(response);
                dataGetter.onSuccess(model);
            }
        };

        dataGetter.onStart();
        if (!isInternetAvailable()) {
            dataGetter.onFail(new NetworkException());
            return;
        }
        apiService.build().getBannersV2(TelveTorApplication.getCurrentCity()).enqueue(new Callback<com.google.gson.JsonElement>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonElement> call, Response<com.google.gson.JsonElement> response) {
                onAPIResponse(call, response, processResponse, dataGetter);
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonElement> call, Throwable t) {
                onAPIFailure(t, dataGetter);
            }
        });
    }
    //endregion


    interface IProcessResponse {
        /**
         * Called only from a 200 branch, with the raw body. Each implementation converts the body
         * and itself calls the caller's IDataGetter, so the status dispatch never sees the model.
         */
        void onResponse(com.google.gson.JsonElement response);
    }

    /**
     * Callback contract for every public method here: onStart runs first on the calling thread,
     * and the result then arrives as onSuccess with a value, onFail with a Throwable, or
     * onUnauthorized for a 401.
     */
    public interface IDataGetter {
        /**
         * Runs before the connectivity check, so it is called even when the request then fails at
         * once with NetworkException.
         */
        void onStart();

        /**
         * The value's type depends on the method: a response model, a parsed entity, a String id,
         * a Boolean or a List of Photo. It can be null when a parser returns null, and casting it
         * is up to the caller.
         */
        void onSuccess(Object object);

        /**
         * Receives NetworkException when offline; LoginFailException or RegisterFailException from
         * the sign-in methods and the phone update; APINotfoundException for unexpected status
         * codes; or Retrofit's Throwable from onFailure.
         */
        void onFail(Throwable t);

        /**
         * Called for a 401 from any endpoint; this class does not clear the cached user itself.
         */
        void onUnauthorized();
    }
}
