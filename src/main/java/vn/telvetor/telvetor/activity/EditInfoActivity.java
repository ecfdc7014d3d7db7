/*
 * Lets a signed-in user view and edit their profile: display name, gender, city, birth date,
 * phone, email, password and profile picture. onCreate binds the views, sets up the toolbar and
 * calls getUserPrivateProfile, whose callbacks fill the views through setUserInfo. onClick routes
 * each tap to a change method that opens a dialog, checks the input locally and only then calls
 * the matching APIDataMethod update with the user token. Every request shows the shared loading
 * dialog in onStart and hides it in each result callback, and most successful edits redraw all
 * fields from the user held by TelveTorApplication. The picture is handled differently: a system
 * chooser returns to onActivityResult, which resolves a file path with getPath, uploads the file
 * and then sends the returned path as the new profile picture.
 */
package vn.telvetor.telvetor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import vn.telvetor.telvetor.APIHelper.APIDataMethod;
import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.exception.APINotfoundException;
import vn.telvetor.telvetor.helper.DateTimeUlti;
import vn.telvetor.telvetor.helper.ImageUtil;
import vn.telvetor.telvetor.helper.LogUtil;
import vn.telvetor.telvetor.helper.ToastUtil;
import vn.telvetor.telvetor.model.v2.User;
import vn.telvetor.telvetor.config.Constant;

/**
 * Edits never write the views directly. The views are filled only by setUserInfo, which reads the
 * cached user, so what appears after a save is whatever TelveTorApplication holds at that moment.
 */
public class EditInfoActivity extends BaseActivity {

    /**
     * The fields below are assigned by ButterKnife.bind in onCreate and stay null until then, so
     * no method that touches them may run before that call.
     */
    @BindView(R.id.ava_img)
    RoundedImageView avaImg;
    @BindView(R.id.rightAnchor)
    ImageView rightAnchor;

    /**
     * Shown only when the cached user's email is verified; otherwise setUserInfo sets it to GONE,
     * which also removes it from the layout.
     */
    @BindView(R.id.email_check_img)
    ImageView emailCheckImg;

    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.gender_text)
    TextView genderText;
    @BindView(R.id.city_text)
    TextView cityText;
    @BindView(R.id.dob_text)
    TextView dobText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These rows, the avatar and the password text are the tap targets that onClick switches on by
     * view id.
     */
    @BindView(R.id.name_btn)
    RelativeLayout nameBtn;
    @BindView(R.id.gender_btn)
    RelativeLayout genderBtn;
    @BindView(R.id.city_btn)
    RelativeLayout cityBtn;
    @BindView(R.id.dob_btn)
    RelativeLayout dobBtn;
    @BindView(R.id.phone_btn)
    RelativeLayout phoneBtn;
    @BindView(R.id.email_btn)
    RelativeLayout emailBtn;
    @BindView(R.id.change_password_btn)
    TextView changePasswordBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // Must run right after setContentView and before anything reads a bound field; otherwise
        // toolbar would still be null when it is passed to setSupportActionBar.
        ButterKnife.bind(this);
        setStatusbarColor(R.color.app_blue_dark);
        // The toolbar becomes the action bar first, so getSupportActionBar below returns it. The
        // up arrow it enables reports android.R.id.home to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Sửa thông tin cá nhân");
        // Called last so the views are already bound when the callbacks call setUserInfo.
        getUserPrivateProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Refreshes the profile from the server using the stored user token. If starting the call
     * throws synchronously, the exception is only logged and the views stay empty.
     */
    private void getUserPrivateProfile() {
        try {
            APIDataMethod.GetPrivateProfile(TelveTorApplication.getUserToken(), new APIDataMethod.IDataGetter() {
                @Override
                public void onStart() {
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(Object data) {
                    hideLoadingDialog();
                    // Both success and failure redraw from the user cached in TelveTorApplication. A
                    // failed fetch still shows the last known data, while onUnauthorized leaves
                    // the views unfilled.
                    setUserInfo();
                }

                @Override
                public void onUnauthorized() {
                    hideLoadingDialog();
                }

                @Override
                public void onFail(Throwable throwable) {
                    hideLoadingDialog();
                    LogUtil.e(throwable);
                    setUserInfo();
                }
            });
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Copies every displayed field from TelveTorApplication's current user into the views. It is
     * the single place the screen is redrawn, and every successful edit except the password change
     * calls it.
     */
    private void setUserInfo() {
        User user = TelveTorApplication.getCurrentUser().getUser();
        ImageUtil.setUserImage(user, avaImg, 100);
        nameText.setText(user.getDisplayName());
        // Only the exact value "male" maps to the first label; any other value shows the second.
        // This matches the two values changeUserGender sends.
        genderText.setText(user.getGender().equals("male") ? "Nam" : "Nữ");
        cityText.setText(user.getCity());
        // The raw birth date string is formatted for display here. changeUserDOB parses the same
        // string to seed its picker.
        dobText.setText(DateTimeUlti.formattedBirthDate(user.getBirthDate()));
        phoneText.setText(user.getPhoneNumber());
        emailText.setText(user.getEmail());
        emailCheckImg.setVisibility(user.isEmailVerified() ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ava_img:
                changeUserProfilePicture();
                break;
            case R.id.name_btn:
                changeUserDisplayName();
                break;
            case R.id.gender_btn:
                changeUserGender();
                break;
            case R.id.city_btn:
                changeUserCity();
                break;
            case R.id.dob_btn:
                changeUserDOB();
                break;
            case R.id.phone_btn:
                changeUserPhone();
                break;
            case R.id.email_btn:
                changeUserEmail();
                break;
            case R.id.change_password_btn:
                changeUserPassword();
                break;
        }
    }

    /**
     * Opens a date picker seeded from the stored birth date, or from today when that string is
     * empty, then sends the picked date as a DateOfBirth. Picker months run 0 to 11 while Joda and
     * DateOfBirth months run 1 to 12, so one is subtracted when opening and one is added on the
     * way back.
     */
    private void changeUserDOB() {
        try {
            // Default used when the user has no birth date stored.
            org.joda.time.DateTime birthDate = org.joda.time.DateTime.now();
            if(!TelveTorApplication.getCurrentUser().getUser().getBirthDate().equals("")){
                birthDate = DateTimeUlti.stringToDatetime(TelveTorApplication.getCurrentUser().getUser().getBirthDate()).plusHours(7);
            }
            LogUtil.d("birthDate: " + birthDate);
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener listener = new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // Converts the picker's 0-based month. Picking 15 March 1990 arrives as (1990,
                    // 2, 15) and becomes DateOfBirth(15, 3, 1990).
                    final DateOfBirth dob = new DateOfBirth(dayOfMonth, monthOfYear + 1, year);
                    view.dismiss();
                    APIDataMethod.UpdateDOB(TelveTorApplication.getUserToken(), dob, new APIDataMethod.IDataGetter() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            hideLoadingDialog();
                            setUserInfo();
                        }

                        @Override
                        public void onUnauthorized() {
                            hideLoadingDialog();
                            ToastUtil.showError();
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            hideLoadingDialog();
                            LogUtil.e(throwable);
                            ToastUtil.showError();
                        }
                    });
                }
            };
            // Opens on the stored date. A Joda month of 12 becomes picker month 11, the inverse of
            // the conversion in onDateSet.
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(listener, birthDate.getYear(), birthDate.getMonthOfYear() - 1, birthDate.getDayOfMonth());
            dialog.setAccentColor(getResources().getColor(R.color.app_blue));
            dialog.show(getFragmentManager(), "DatePickerDialog");
        } catch (Exception e) {
            // If parsing the stored date or building the picker throws, the exception is logged
            // and the generic error toast is shown; no picker appears.
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Prompts for a new display name, prefilled with the current one, and sends it only when it
     * has at least three characters. For example, "An" is rejected with a toast and "Anh" is sent.
     * The false argument to input disallows empty input in the dialog itself.
     */
    private void changeUserDisplayName() {
        try {
            new MaterialDialog.Builder(this)
                    .title("Tên hiển thị")
                    .input("Họ tên đầy đủ của bạn", TelveTorApplication.getCurrentUser().getUser().getDisplayName(), false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            if (input.length() < 3) {
                                ToastUtil.show("Tên hiển thị yêu cầu tối thiểu 3 ký tự");
                            } else {
                                dialog.dismiss();
                                APIDataMethod.UpdateDisplayName(TelveTorApplication.getUserToken(), input.toString(), new APIDataMethod.IDataGetter() {
                                    @Override
                                    public void onStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        hideLoadingDialog();
                                        // The response object is ignored; the views are refilled
                                        // from the user cached in TelveTorApplication.
                                        setUserInfo();
                                    }

                                    @Override
                                    public void onUnauthorized() {
                                        // onUnauthorized shows the same generic error toast as
                                        // onFail but logs nothing.
                                        hideLoadingDialog();
                                        ToastUtil.showError();
                                    }

                                    @Override
                                    public void onFail(Throwable throwable) {
                                        hideLoadingDialog();
                                        LogUtil.e(throwable);
                                        ToastUtil.showError();
                                    }
                                });
                            }
                        }
                    })
                    .inputType(96)
                    .cancelable(true)
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .positiveText("Lưu thay đổi")
                    .negativeText("Huỷ bỏ")
                    .show();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Prompts for a phone number, prefilled with the stored one, and sends it only if it has at
     * least ten characters and starts with '0'. For example, "0912345678" passes, while
     * "912345678" and "091234567" are both rejected with a toast.
     */
    private void changeUserPhone() {
        try {
            new MaterialDialog.Builder(this)
                    .title("Số điện thoại")
                    .input("Số điện thoại (chỉ bao gồm chữ số, bắt đầu bởi số 0)", TelveTorApplication.getCurrentUser().getUser().getPhoneNumber(), false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog d, CharSequence input) {
                            if (input.length() < 10 || input.charAt(0) != '0') {
                                ToastUtil.show("Số điện thoại không đúng!");
                            } else {
                                d.dismiss();
                                APIDataMethod.updateUserPhonenumber(TelveTorApplication.getUserToken(), input.toString(), new APIDataMethod.IDataGetter() {
                                    @Override
                                    public void onStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        hideLoadingDialog();
                                        setUserInfo();
                                    }

                                    @Override
                                    public void onUnauthorized() {
                                        hideLoadingDialog();
                                        ToastUtil.showError();
                                    }

                                    @Override
                                    public void onFail(Throwable throwable) {
                                        hideLoadingDialog();
                                        LogUtil.e(throwable);
                                        ToastUtil.showError();
                                    }
                                });
                            }
                        }
                    })
                    .inputType(3)
                    .cancelable(true)
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .positiveText("Lưu thay đổi")
                    .negativeText("Huỷ bỏ")
                    .show();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Asks for the email twice in a custom layout. It sends the address only when the first field
     * matches Android's EMAIL_ADDRESS pattern and both fields are equal. The checks run in that
     * order, so a malformed address shows the format toast even when the two fields also differ.
     */
    private void changeUserEmail() {
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Email")
                    .customView(R.layout.dialog_change_email, true)
                    .cancelable(true)
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .positiveText("Lưu thay đổi")
                    .negativeText("Huỷ bỏ")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            // The fields are read from the dialog's custom view on each press, so
                            // the text present at that moment is what gets checked.
                            View view = dialog.getCustomView();
                            EditText emailInput = (EditText) view.findViewById(R.id.email);
                            EditText emailConfirmInput = (EditText) view.findViewById(R.id.email_confirm);
                            String email = emailInput.getText().toString();
                            String emailConfirm = emailConfirmInput.getText().toString();
                            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                ToastUtil.show("Email không đúng");
                            } else if (!email.equals(emailConfirm)) {
                                ToastUtil.show("Xác nhận email không đúng");
                            } else {
                                dialog.dismiss();
                                APIDataMethod.updateUserEmail(TelveTorApplication.getUserToken(), email, new APIDataMethod.IDataGetter() {
                                    @Override
                                    public void onStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        hideLoadingDialog();
                                        setUserInfo();
                                    }

                                    @Override
                                    public void onUnauthorized() {
                                        hideLoadingDialog();
                                        ToastUtil.showError();
                                    }

                                    @Override
                                    public void onFail(Throwable throwable) {
                                        hideLoadingDialog();
                                        LogUtil.e(throwable);
                                        ToastUtil.showError();
                                    }
                                });
                            }
                        }
                    })
                    .build();

            // Only the first field is prefilled with the current email; the confirm field starts
            // empty, so the user must retype the address. The prefill runs after build and before
            // show, so the text is already there when the dialog appears.
            if (TelveTorApplication.getCurrentUser() != null) {
                View view = dialog.getCustomView();
                ((EditText) view.findViewById(R.id.email)).setText(TelveTorApplication.getCurrentUser().getUser().getEmail());
            }

            dialog.show();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Collects the current password, a new password and its confirmation. It sends them only when
     * the new password has at least eight characters, contains no space and equals its
     * confirmation. The checks run in that order and only the first failure is shown. The current
     * password is not checked locally; the server's answer decides it.
     */
    private void changeUserPassword() {
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Đổi mật khẩu")
                    .customView(R.layout.dialog_change_password, true)
                    .cancelable(true)
                    .positiveColor(getResources().getColor(R.color.app_green))
                    .positiveText("Lưu thay đổi")
                    .negativeText("Huỷ bỏ")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                            View view = dialog.getCustomView();
                            EditText currentPasswordInput = (EditText) view.findViewById(R.id.current_password);
                            EditText newPasswordInput = (EditText) view.findViewById(R.id.new_password);
                            EditText newPasswordConfirmInput = (EditText) view.findViewById(R.id.new_password_confirm);
                            String currentPassword = currentPasswordInput.getText().toString();
                            String newPassword = newPasswordInput.getText().toString();
                            String newPasswordConfirm = newPasswordConfirmInput.getText().toString();
                            // Example: "pass word1" has ten characters, so it passes this check
                            // and then fails the space check.
                            if (newPassword.length() < 8) {
                                ToastUtil.show("Mật khẩu phải có tối thiểu 8 ký tự");
                            } else if (newPassword.contains(" ")) {
                                ToastUtil.show("Mật khẩu không được chứa khoảng trắng");
                            } else if (!newPassword.equals(newPasswordConfirm)) {
                                ToastUtil.show("Xác nhận mật khẩu không đúng");
                            } else {
                                dialog.dismiss();
                                APIDataMethod.updateUserPassword(TelveTorApplication.getUserToken(), currentPassword, newPassword, new APIDataMethod.IDataGetter() {
                                    @Override
                                    public void onStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        hideLoadingDialog();
                                        // The response is read as a Boolean: true means the change
                                        // was accepted, false means the current password was
                                        // wrong. Nothing is redrawn, because no displayed field
                                        // changes.
                                        if ((Boolean) data) {
                                            ToastUtil.show("Đổi mật khẩu thành công!");
                                        } else {
                                            ToastUtil.show("Mật khẩu hiện tại không đúng!");
                                        }
                                    }

                                    @Override
                                    public void onUnauthorized() {
                                        hideLoadingDialog();
                                        ToastUtil.showError();
                                    }

                                    @Override
                                    public void onFail(Throwable throwable) {
                                        hideLoadingDialog();
                                        LogUtil.e(throwable);
                                        // A not-found error from the API is reported the same way
                                        // as a false result, as a wrong current password. Any
                                        // other failure gets the generic toast.
                                        if (throwable instanceof APINotfoundException) {
                                            ToastUtil.show("Mật khẩu hiện tại không đúng!");
                                        } else {
                                            ToastUtil.showError();
                                        }
                                    }
                                });
                            }
                        }
                    })
                    .build();

            dialog.show();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Offers two choices and maps the tapped index to the value sent: index 0 sends "male" and any
     * other index sends "female", matching how setUserInfo reads it back.
     */
    private void changeUserGender() {
        try {
            new MaterialDialog.Builder(this)
                    .title("Giới tính")
                    .items(new CharSequence[]{"Nam", "Nữ"})
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            String gender = which == 0 ? "male" : "female";
                            dialog.dismiss();
                            APIDataMethod.UpdateGender(TelveTorApplication.getUserToken(), gender, new APIDataMethod.IDataGetter() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    hideLoadingDialog();
                                    setUserInfo();
                                }

                                @Override
                                public void onUnauthorized() {
                                    hideLoadingDialog();
                                    ToastUtil.showError();
                                }

                                @Override
                                public void onFail(Throwable throwable) {
                                    hideLoadingDialog();
                                    LogUtil.e(throwable);
                                    ToastUtil.showError();
                                }
                            });
                        }
                    })
                    .cancelable(true)
                    .show();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Lets the user pick from a fixed list of three cities. The tapped index selects from the same
     * array that is shown, so UpdateCity receives the exact label text. The array is final so the
     * anonymous callback can read it.
     */
    private void changeUserCity() {
        try {
            final String[] cities = {"Hà Nội", "TP. Hồ Chí Minh", "Hải Phòng"};
            new MaterialDialog.Builder(this)
                    .title("Thành phố")
                    .items(cities)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            String city = cities[which];
                            dialog.dismiss();
                            APIDataMethod.UpdateCity(TelveTorApplication.getUserToken(), city, new APIDataMethod.IDataGetter() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    hideLoadingDialog();
                                    setUserInfo();
                                }

                                @Override
                                public void onUnauthorized() {
                                    hideLoadingDialog();
                                    ToastUtil.showError();
                                }

                                @Override
                                public void onFail(Throwable throwable) {
                                    hideLoadingDialog();
                                    LogUtil.e(throwable);
                                    ToastUtil.showError();
                                }
                            });
                        }
                    })
                    .cancelable(true)
                    .show();
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Starts a system chooser for any image type using GET_CONTENT. The result arrives in
     * onActivityResult under Constant.REQUEST_PICK_SINGLE_IMAGE, where the upload happens.
     */
    private void changeUserProfilePicture() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constant.REQUEST_PICK_SINGLE_IMAGE);
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.showError();
        }
    }

    /**
     * Birth date passed to UpdateDOB, with month 1 to 12 as built in onDateSet. Because it is a
     * non-static inner class, each instance holds a reference to this activity.
     */
    public class DateOfBirth {
        public int day;
        public int month;
        public int year;

        public DateOfBirth(int d, int m, int y) {
            this.day = d;
            this.month = m;
            this.year = y;
        }
    }

    /**
     * Resolves a content Uri to a filesystem path by querying the MediaStore DATA column and
     * reading the first row. It returns null when the query yields no cursor, the column is absent
     * or there are no rows, and onActivityResult treats null as an error.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery hands the cursor's lifecycle to the activity, so the cursor is not closed
        // here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) return null;
        return cursor.getString(column_index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.REQUEST_PICK_SINGLE_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (null == data) return;
                    Uri selectedImageUri = data.getData();
                    if (null != selectedImageUri) {
                        final String imagePath = getPath(selectedImageUri);
                        if (null == imagePath) {
                            ToastUtil.showError();
                            return;
                        }
                        APIDataMethod.uploadImage(imagePath, new APIDataMethod.IDataGetter() {
                            @Override
                            public void onStart() {
                                // The loading dialog opened here stays up across both requests.
                                // The second call's onStart is empty and this onSuccess does not
                                // hide it, so it closes only in the second call's callbacks or in
                                // this call's failure callbacks.
                                showLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                // The upload result is cast to String; that string is the path
                                // sent as the new picture.
                                String path = (String) data;
                                APIDataMethod.UpdateProfilePicture(TelveTorApplication.getUserToken(), path, new APIDataMethod.IDataGetter() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        hideLoadingDialog();
                                        setUserInfo();
                                    }

                                    @Override
                                    public void onUnauthorized() {
                                        // An unauthorized second call only hides the dialog and
                                        // shows no toast, unlike the upload's own onUnauthorized.
                                        hideLoadingDialog();
                                    }

                                    @Override
                                    public void onFail(Throwable throwable) {
                                        hideLoadingDialog();
                                        ToastUtil.showError(throwable);
                                        LogUtil.e(throwable);
                                    }
                                });
                            }

                            @Override
                            public void onUnauthorized() {
                                hideLoadingDialog();
                                ToastUtil.showError();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                hideLoadingDialog();
                                ToastUtil.showError(throwable);
                                LogUtil.e(throwable);
                            }
                        });
                    }
                }
                break;
        }
    }
}
