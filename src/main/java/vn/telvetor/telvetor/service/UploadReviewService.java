/*
 * Posts a user review for a local business in the background and reports the outcome through a
 * ResultReceiver taken from the starting intent. onHandleIntent reads the review fields from the
 * intent extras and hands them to postReview. With no image paths, the review is posted at once;
 * otherwise every image is uploaded first and the returned image ids are posted with the review.
 * Replies carry one of the STATUS codes plus a bundle holding uniqueId, so the receiver can match
 * each reply to its request.
 */
package vn.telvetor.telvetor.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.listener.DataGetterImp;
import vn.telvetor.telvetor.model.v2.response.PostReviewResponse;

public class UploadReviewService extends IntentService {
    /**
     * These are the result codes passed to ResultReceiver.send, so the receiving side must compare
     * against these same values.
     */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;

    private static final String TAG = "UploadReviewService";

    /**
     * This is reassigned from each handled intent, and postReview copies it before any callback
     * can run.
     */
    ResultReceiver receiver;
    /**
     * Each request in postReview fills its own bundle for the results it sends.
     */
    Bundle bundle = new Bundle();

    /**
     * This comes from the "uniqueId" extra and defaults to 0 when the extra is absent.
     */
    public long uniqueId;

    public UploadReviewService(String name) {
        super(name);
    }

    /**
     * Android creates services through a no-argument constructor, so this one is what the system
     * uses.
     */
    public UploadReviewService() {
        super(UploadReviewService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.d("UploadReviewService" + "start service!");

        receiver = intent.getParcelableExtra("receiver");
        String customeToken = intent.getStringExtra("token");
        String content = intent.getStringExtra("content");
        // A missing "rating" extra becomes 1.
        int rating = intent.getIntExtra("rating", 1);
        List<String> imageList = intent.getStringArrayListExtra("images");
        String localbizId = intent.getStringExtra("localbizId");
        uniqueId = intent.getLongExtra("uniqueId", 0);
        postReview(customeToken, content, rating, imageList, localbizId);

    }


    private boolean postReview(final String token, final String content, final int rating, final List<String> images, final String localbizId) {

        LogUtil.d(TAG + ": " + content + " - " + rating+ " - " + localbizId);
        // Copying the fields into final locals lets the anonymous callbacks capture them. Each
        // request therefore keeps its own receiver and id even if a later intent reassigns the
        // fields.
        final ResultReceiver receiver = this.receiver;
        final long uniqueId = this.uniqueId;
        final Bundle bundle = new Bundle();
        // The id is stored before any request is made, so error replies carry it as well as
        // success replies.
        bundle.putLong("uniqueId", uniqueId);

        // An empty image list skips uploading and posts the review directly, passing the empty
        // list. On this path no STATUS_RUNNING is sent.
        if(images.size() == 0){
           APIDataMethod.postReview(token, content, rating, images, localbizId, new APIDataMethod.IDataGetter() {
               @Override
               public void onStart() {
                   LogUtil.d(TAG + "post start !");

               }

               @Override
               public void onSuccess(Object ob) {
                   LogUtil.d(TAG + "post Finished !");
                   PostReviewResponse response = (PostReviewResponse) ob;

                   // On success the review id is sent twice: under "id" and as EXTRA_TEXT.
                   bundle.putString("id", response.reviewId);
                   bundle.putLong("uniqueId", uniqueId);

                   bundle.putString(Intent.EXTRA_TEXT, response.reviewId);
                   receiver.send(STATUS_FINISHED, bundle);
               }

               @Override
               public void onUnauthorized() {
                   LogUtil.d(TAG + "post Failed !");
                   bundle.putString(Intent.EXTRA_TEXT, "unauthorized");
                   receiver.send(STATUS_ERROR, bundle);
               }

               @Override
               public void onFail(Throwable throwable) {
                   LogUtil.d(TAG + "post Failed !");
                   bundle.putString(Intent.EXTRA_TEXT, throwable.getLocalizedMessage());
                   receiver.send(STATUS_ERROR, bundle);
               }
           });

        } else {

            uploadImages(images, new DataGetterImp() {

                @Override
                public void onStart() {
                    // The running notice uses Bundle.EMPTY, so it carries no uniqueId.
                    receiver.send(STATUS_RUNNING, Bundle.EMPTY);
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    bundle.putString(Intent.EXTRA_TEXT, throwable.getLocalizedMessage());
                    receiver.send(STATUS_ERROR, bundle);
                }

                @Override
                public void onSuccess(Object successData) {
                    // These ids come from uploadImages and replace the local paths in the post.
                    final List<String> imageIds = (List) successData;
                    APIDataMethod.postReview(token, content, rating, imageIds, localbizId, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {
                            LogUtil.d(TAG + "post start !");

                        }

                        @Override
                        public void onSuccess(Object response) {
                            LogUtil.d(TAG + " post Finished !");
                            PostReviewResponse postReviewResponse = (PostReviewResponse) response;


                            bundle.putString("id", postReviewResponse.reviewId);
                            bundle.putLong("uniqueId", uniqueId);

                            // EXTRA_TEXT reports the image count with the id; for example, two
                            // images give "images: 2. " followed by the review id.
                            bundle.putString(Intent.EXTRA_TEXT, "images: "+ imageIds.size() +". " + postReviewResponse.reviewId);
                            receiver.send(STATUS_FINISHED, bundle);
                        }

                        @Override
                        public void onUnauthorized() {
                            LogUtil.d(TAG + "post Failed !");
                            bundle.putString(Intent.EXTRA_TEXT, "unauthorized");
                            receiver.send(STATUS_ERROR, bundle);
                        }

                        @Override
                        public void onFail(Throwable throwable) {

                            LogUtil.d(TAG + "post Failed !");
                            bundle.putString(Intent.EXTRA_TEXT, throwable.getLocalizedMessage());
                            receiver.send(STATUS_ERROR, bundle);
                        }
                    });
                }
            });

        }


        // The result is always false, so callers learn the outcome only from the receiver.
        return false;
    }

    private void uploadImages( final List<String> imagePathList, final DataGetterImp callback) {
        // All upload callbacks share this one list, and completion is decided by its size.
        final List<String> results = new ArrayList<>();

        // onStart runs once, before any upload starts.
        callback.onStart();
        for (String filePath : imagePathList) {
            LogUtil.d("uploadImages: " + filePath);

            // Each path starts its own upload. The uploads are independent, and each reports
            // separately to the shared callbacks below.
            APIDataMethod.uploadImage(filePath, new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object response) {
                    // Only a non-empty response is stored as an image id. With three paths,
                    // onSuccess fires when the third non-empty id is added, carrying the ids in
                    // the order they arrived.
                    if (response.toString().length() > 0) {
                        results.add(response.toString());
                        if (results.size() == imagePathList.size()) {
                            callback.onSuccess(results);
                        }
                    }
                }

                @Override
                public void onUnauthorized() {
                    // An unauthorized upload is reported as a plain failure whose message is
                    // "unauthorized".
                    callback.onFail(new Exception("unauthorized"));
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtil.e(throwable);
                    callback.onFail(throwable);
                }
            });
        }

    }
}
