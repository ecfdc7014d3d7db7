package vn.telvetor.telvetor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.StringHelper;

/**
 * Tells the buyer how to pay an order by bank transfer: the amount to send and the order code to
 * put in the transfer note.
 */
public class BankTransferInstructionFragment extends DialogFragment {
    private static final String ARG_CODE = "code";
    private static final String ARG_TOTAL_WORTH = "totalWorth";

    public BankTransferInstructionFragment() {
    }

    public static BankTransferInstructionFragment newInstance(String code, int totalWorth) {
        BankTransferInstructionFragment fragment = new BankTransferInstructionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putInt(ARG_TOTAL_WORTH, totalWorth);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The instruction text for an order, also shown on the purchase screen's result pane.
     */
    public static String getInstruction(String code, int totalWorth) {
        return "Vui lòng chuyển khoản " + StringHelper.getFormattedPrice(totalWorth) + "đ"
                + " và ghi mã đơn hàng #" + code + " trong nội dung chuyển khoản."
                + " Đơn hàng được xác nhận khi chúng tôi nhận được tiền.";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String code = getArguments().getString(ARG_CODE);
        int totalWorth = getArguments().getInt(ARG_TOTAL_WORTH);
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.lbl_bank_transfer_title)
                .content(getInstruction(code, totalWorth))
                .positiveText(R.string.dong)
                .positiveColorRes(R.color.app_green)
                .build();
    }
}
