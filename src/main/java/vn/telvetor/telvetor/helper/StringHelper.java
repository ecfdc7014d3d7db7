/*
 * Static helpers that turn app data into display text: media and payment URLs, spannable comment
 * lines colored at fixed character offsets, filter summaries built by indexing string-array
 * resources, deal descriptions converted from JSON blocks into HTML paragraphs, and server
 * timestamps reformatted for display. URL builders read the telvetor.server system property and
 * fall back to fixed hosts. No method keeps state between calls, but several read application-wide
 * values from TelveTorApplication, such as the test flag and the current city. The summary methods
 * delegate to the plain joiners, and the user-prefixed comment builder passes its timestamp
 * through formatDatetime first.
 */
package vn.telvetor.telvetor.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import vn.telvetor.telvetor.TelveTorApplication;
import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.model.v2.DealDescription;
import vn.telvetor.telvetor.model.v2.LocalBiz;

public class StringHelper {
    /**
     * The base comes from the telvetor.server system property when it is set, otherwise from a
     * test or production default chosen by the application's test flag. mpay is appended with no
     * separator, so a property value needs its own trailing slash.
     */
    public static String getPaymentBackLink(String type) {
        if (TelveTorApplication.getTestEnvironment()) {
            return System.getProperty("telvetor.server", "https://test.deals.example/") + "mpay";
        } else {
            return System.getProperty("telvetor.server", "https://www.deals.example/") + "mpay";
        }
    }

    /**
     * Groups thousands with the default locale's separator, so 1500000 gives 1,500,000 under an
     * English locale.
     */
    public static String getFormattedPrice(int price) {
        return String.format("%,d", price);
    }

    public static String getMediaSize(int l, int h) {
        String rs = "";
        rs = "c" + l + "x" + h + "/";
        // the size prefix is currently not applied to media links
        return "";
    }

    public static String getMediaSize(int l) {
        String rs = "";
        rs = "c" + l + "x" + l + "/";
        // the size prefix is currently not applied to media links
        return "";
    }

    /**
     * With telvetor.server unset the fixed media host is used; otherwise media/ is appended to the
     * property value. The result is the base, then the size prefix from getMediaSize, then mediaId
     * and .jpg.
     */
    public static String buildMediaLink(int l, int h, String mediaId) {
        String mediaSize = getMediaSize(l, h);
        return (System.getProperty("telvetor.server") == null ? "https://media.deals.example/" : System.getProperty("telvetor.server") + "media/") + mediaSize + mediaId + ".jpg";
    }

    /**
     * Same layout as the two-size overload, but the size prefix is square.
     */
    public static String buildMediaLink(int l, String mediaId) {
        String mediaSize = getMediaSize(l);
        return (System.getProperty("telvetor.server") == null ? "https://media.deals.example/" : System.getProperty("telvetor.server") + "media/") + mediaSize + mediaId + ".jpg";
    }

    /**
     * The layout is the rating, two spaces, the star markup, a middle-dot separator, datetime,
     * another separator, then content. For a one-digit rating the datetime starts at 1 + 2 + 17 +
     * 3 = 23 and the content at 23 + datetime length + 3, which is where the 23 and 26 offsets
     * come from. Only the first rating character is colored green.
     */
    public static SpannableStringBuilder buildCommentString(Context context, String content, int rating, String datetime) {
        SpannableStringBuilder rs = new SpannableStringBuilder();
        rs.append(rating + "").append("  ").append("{fa-star #6FA545}");
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rs.append(" \u00b7 ").append(datetime).append(" \u00b7 ");
        // offsets assume a single-digit rating followed by the star markup and separator
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey)), 23, datetime.length() + 23,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rs.append(content);
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_black)), datetime.length() + 26, datetime.length() + 26 + content.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return rs;
    }

    public static SpannableStringBuilder buildCommentStringWithoutDatetime(Context context, String content, int rating) {
        SpannableStringBuilder rs = new SpannableStringBuilder();
        // Negative ratings display as 0.
        if (rating <= 0)
            rating = 0;
        rs.append(rating + "").append("  ").append("{fa-star #6FA545}");
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rs.append(" \u00b7 ");
        rs.append(content);
        // Content begins after one rating digit, two spaces, the 17-character star markup and the
        // 3-character separator, which puts it at offset 23.
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_black)), 23, content.length() + 23,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return rs;
    }

    /**
     * Same layout as the dated builder, but prefixed with the user name and a separator, so every
     * span is shifted by userspace.length(). The timestamp is first reduced to dd/MM/yyyy by
     * formatDatetime, which yields an empty string when it cannot parse it.
     */
    public static SpannableStringBuilder buildCommentString(Context context, String user, String content, int rating, String datetime) {
        datetime = formatDatetime(datetime);
        SpannableStringBuilder rs = new SpannableStringBuilder();
        String userspace = user + " \u00b7 ";
        rs.append(userspace);
        rs.append(rating + "").append("  ").append("{fa-star #6FA545}");
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), userspace.length(), userspace.length() + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rs.append(" \u00b7 ").append(datetime).append(" \u00b7 ");
        rs.append(content);
        // Grey covers the date. For user abc, userspace is 6 characters, so the date runs from 29
        // to 29 + datetime length.
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey)), userspace.length() + 23, datetime.length() + 23 + userspace.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Content starts three separator characters after the date.
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_black)), userspace.length() + 26 + datetime.length(), datetime.length() + userspace.length() + 26 + content.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return rs;
    }

    /**
     * Splits the difference of the two getMillis() values into days, hours, minutes and seconds. For
     * example, 93,784,000 ms gives 1, 2, 3 and 4.
     */
    public static String getDateDifferent(DateTime startDate, DateTime endDate, Context context) {

        // milliseconds
        long different = endDate.getMillis() - startDate.getMillis();


        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Each step divides by the largest remaining unit and keeps the remainder for the next
        // step. Java division truncates toward zero, so a negative difference yields fields that
        // are zero or negative.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;


        // The template is the R.string.con text followed by four placeholders. A non-negative
        // field replaces its placeholder together with the following comma, so the parts end up
        // separated by single spaces. A negative field removes its placeholder along with the
        // comma and space.
        String day_text = context.getString(R.string.con) + " [0], [1], [2], [3]";
        if (elapsedDays >= 0)
            day_text = day_text.replace("[0],", elapsedDays + " " + context.getString(R.string.ngay));
        else
            day_text = day_text.replace("[0], ", "");

        if (elapsedHours >= 0)
            day_text = day_text.replace("[1],", elapsedHours + " " + context.getString(R.string.gio));
        else
            day_text = day_text.replace("[1], ", "");

        if (elapsedMinutes >= 0)
            day_text = day_text.replace("[2],", elapsedMinutes + " " + context.getString(R.string.phut));
        else
            day_text = day_text.replace("[2], ", "");

        // The last placeholder has no comma. For example, -90,000 ms gives 0 days and 0 hours,
        // drops minutes (-1) and seconds (-30), and leaves a trailing space.
        if (elapsedSeconds >= 0)
            day_text = day_text.replace("[3]", elapsedSeconds + " " + context.getString(R.string.giay));
        else
            day_text = day_text.replace("[3]", "");

        return day_text;
    }

    /**
     * Wraps content with no spans, so it shows in the TextView's default style.
     */
    public static SpannableStringBuilder buildCommentString(Context context, String content) {
        SpannableStringBuilder rs = new SpannableStringBuilder();
        rs.append(content);
        return rs;
    }

    /**
     * Each error becomes its own dash-prefixed line, and a newline also follows the last one. An
     * empty list gives an empty string.
     */
    public static String buildRegisterError(List<String> errors) {
        String rs = "";
        for (String string : errors) {
            rs += "- " + string + "\n";
        }
        return rs;
    }

    /**
     * The timestamp is bold and black, followed by two spaces and the unstyled content. Both spans
     * cover only the first dateAndTime.length() characters.
     */
    public static SpannableStringBuilder buildCommentDetailString(Context context, String content, String dateAndTime) {
        SpannableStringBuilder rs = new SpannableStringBuilder();
        rs.append("" + dateAndTime).append("  ");
        rs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_black)), 0, dateAndTime.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rs.setSpan(new StyleSpan(Typeface.BOLD), 0, dateAndTime.length(), 0);
        rs.append(content);
        return rs;
    }

    /**
     * Rebuilds the view's text as it is laid out. Every line except the last is copied using the
     * same break choices, and the remainder is ellipsized at the end to one line width. It relies
     * on a laid-out view, because getWidth and getLineCount are zero before layout.
     */
    public static String getEllipsisedText(TextView view) {

        String entireText = view.getText().toString();
        final int height = view.getLineCount();
        final int width = view.getWidth();
        int idx = 0;
        int end = entireText.length();
        final TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
        TextPaint paint = view.getPaint();
        StringBuffer sb = new StringBuffer();
        for (int line = 0; line < height - 1; line++) {
            // breakText counts how many characters from idx fit in the view width; adding idx
            // turns that count into an absolute index.
            int newidx = paint.breakText(entireText, idx, end, true, width, null) + idx;
            if (newidx >= end) {
                sb.append(entireText.substring(idx));
                break;
            }
            // prefer breaking the line at a newline, then at a space
            int newline = entireText.lastIndexOf('\n', newidx - 1);
            if (newline >= idx && newline < newidx) {
                sb.append(entireText.substring(idx, newline + 1));
                idx = newline + 1;
                continue;
            }
            // With no newline in range, the line ends after the last space that fits, so words are
            // not split.
            int newword = entireText.lastIndexOf(' ', newidx - 1);
            if (newword >= idx) {
                sb.append(entireText.substring(idx, newword + 1));
                idx = newword + 1;
                continue;
            }
            // A single word wider than the line is cut at the measured width.
            sb.append(entireText.substring(idx, newidx));
            idx = newidx;
        }
        if (idx < end) {
            sb.append(TextUtils.ellipsize(entireText.subSequence(idx, end), paint, width, ellipsize));
        }
        return sb.toString();
    }

    /**
     * Coordinates are inserted as given, both as the map center and as the single marker, at zoom
     * 17 and a 729x400 pixel size.
     */
    public static String buildStaticMapImageUrl(String lat, String lng) {
        return "http://maps.google.com/maps/api/staticmap?center=" + lat + "," + lng
                + "&zoom=17&size=729x400&sensor=false&markers=" + lat + "," + lng;
    }

    /**
     * Parses the JSON with Gson into blocks, wraps each block's text in a paragraph, and inserts
     * bold and underline tags for BOLD and UNDERLINE style ranges; other styles are ignored. Any
     * exception, such as malformed JSON or a range past the text, is logged. The paragraphs
     * completed so far are still returned, because rs only grows after a block finishes.
     */
    public static String builDealDescription(String description) {

        String rs = "";
        try {
            Gson gson = new Gson();
            DealDescription dd = gson.fromJson(description, DealDescription.class);
            for (DealDescription.Block block : dd.getBlocks()) {
                String block_text = block.getText();
                // Tags go in at the styled offsets only; at each position the ranges that end there
                // close before the ranges that start there open.
                String[] opening = new String[block_text.length() + 1];
                // The arrays have one slot more than the text, so a range ending at the last
                // character can close after it.
                String[] closing = new String[block_text.length() + 1];
                Arrays.fill(opening, "");
                Arrays.fill(closing, "");
                for (DealDescription.InlineStyleRange iir : block.getInlineStyleRanges()) {
                    int end = iir.getLength() + iir.getOffset();
                    switch (iir.getStyle()) {
                        case "BOLD":
                            // Opening tags are appended and closing tags prepended. Two ranges
                            // with the same start and end therefore open bold then underline and
                            // close underline then bold, keeping the tags nested.
                            opening[iir.getOffset()] += "<b>";
                            closing[end] = "</b>" + closing[end];
                            break;
                        case "UNDERLINE":
                            opening[iir.getOffset()] += "<u>";
                            closing[end] = "</u>" + closing[end];
                            break;
                    }
                }

                // Example: for text abc with BOLD at offset 0 and length 2, opening[0] holds the
                // bold open tag and closing[2] the close tag. This gives bold ab followed by plain
                // c; the loop runs to i equal to the length so closings at the end are flushed.
                StringBuilder styled = new StringBuilder();
                for (int i = 0; i <= block_text.length(); i++) {
                    styled.append(closing[i]).append(opening[i]);
                    if (i < block_text.length())
                        styled.append(block_text.charAt(i));
                }

                rs += "<p>" + styled + "</p>";
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return rs;
    }

    /**
     * Picks the district array by matching the current city against the first four entries of the
     * cities array, keeping district_hanoi for any other city. It then joins the names at the
     * given indices with a comma and a space. Each index must lie within the chosen array.
     */
    public static String getDealDistrictFilter(Context context, List<Integer> filter_string) {
        String rs = "";
        String[] districs = context.getResources().getStringArray(R.array.district_hanoi);
        String[] cities = context.getResources().getStringArray(R.array.cities);
        if (TelveTorApplication.getCurrentCity().equals(cities[0]))
            districs = context.getResources().getStringArray(R.array.district_hanoi);
        else if (TelveTorApplication.getCurrentCity().equals(cities[1]))
            districs = context.getResources().getStringArray(R.array.district_hochiminh);
        else if (TelveTorApplication.getCurrentCity().equals(cities[2]))
            districs = context.getResources().getStringArray(R.array.district_hue);
        else if (TelveTorApplication.getCurrentCity().equals(cities[3]))
            districs = context.getResources().getStringArray(R.array.district_haiphong);


        for (Integer index : filter_string) {
            rs += districs[index] + ", ";
        }
        // The trailing separator is cut only for a non-empty list. For example, indices 0 and 2
        // over names A, B, C give A, C.
        int str_length = rs.length();
        if (filter_string.size() > 0) {
            rs = rs.substring(0, str_length - 2);
        }
        return rs;
    }

    /**
     * Joins category names at the given indices the same way; an empty list gives an empty string.
     */
    public static String getCategoryFilter(Context context, List<Integer> filter_string) {
        String rs = "";
        String[] categories = context.getResources().getStringArray(R.array.category);


        for (Integer index : filter_string) {
            rs += categories[index] + ", ";
        }
        int str_length = rs.length();
        if (filter_string.size() > 0) {
            rs = rs.substring(0, str_length - 2);
        }
        return rs;
    }

    /**
     * Joins biz_search_util names by the same rules as the category joiner.
     */
    public static String getUtilFilter(Context context, List<Integer> filter_string) {
        String rs = "";
        String[] utils = context.getResources().getStringArray(R.array.biz_search_util);


        for (Integer index : filter_string) {
            rs += utils[index] + ", ";
        }
        int str_length = rs.length();
        if (filter_string.size() > 0) {
            rs = rs.substring(0, str_length - 2);
        }
        return rs;
    }

    /**
     * Shows at most two names. With more, the first two are followed by a count of all selected,
     * so five indices give A, B,...(5).
     */
    public static String getDisplayDistrictFilter(Context context, List<Integer> filter_string) {
        String rs = "";

        int size = filter_string.size();
        if (size <= 2) {
            rs = getDealDistrictFilter(context, filter_string);
        } else {
            rs = getDealDistrictFilter(context, filter_string.subList(0, 2)) + ",...(" + size + ")";
        }
        return rs;
    }

    /**
     * Same two-name cap as the district summary, applied to categories.
     */
    public static String getDisplayCategoryFilter(Context context, List<Integer> filter_string) {
        String rs = "";

        int size = filter_string.size();
        if (size <= 2) {
            rs = getCategoryFilter(context, filter_string);
        } else {
            rs = getCategoryFilter(context, filter_string.subList(0, 2)) + ",...(" + size + ")";
        }
        return rs;
    }

    /**
     * Same two-name cap, applied to biz_search_util names.
     */
    public static String getDisplayUtilFilter(Context context, List<Integer> filter_string) {
        String rs = "";

        int size = filter_string.size();
        if (size <= 2) {
            rs = getUtilFilter(context, filter_string);
        } else {
            rs = getUtilFilter(context, filter_string.subList(0, 2)) + ",...(" + size + ")";
        }
        return rs;
    }

    /**
     * Joins deal_type names. Unlike getDealTypeDisplay, an empty selection shows the tat_ca string
     * instead of nothing.
     */
    public static String getDealTypeFilter(Context context, List<Integer> filter_string) {
        String rs = "";
        String[] districs = context.getResources().getStringArray(R.array.deal_type);

        for (Integer index : filter_string) {
            rs += districs[index] + ", ";
        }
        int str_length = rs.length();
        if (filter_string.size() > 0) {
            rs = rs.substring(0, str_length - 2);
        } else {
            rs = context.getString(R.string.tat_ca);
        }
        return rs;
    }

    /**
     * Same join as getDealTypeFilter, except that an empty selection gives an empty string.
     */
    public static String getDealTypeDisplay(Context context, List<Integer> filter_string) {
        String rs = "";
        String[] districs = context.getResources().getStringArray(R.array.deal_type);

        for (Integer index : filter_string) {
            rs += districs[index] + ", ";
        }
        int str_length = rs.length();
        if (filter_string.size() > 0) {
            rs = rs.substring(0, str_length - 2);
        }
        return rs;
    }

    /**
     * The same index picks the label here from deal_price, while getDealPriceValue picks from
     * deal_price_value. An out-of-range index throws.
     */
    public static String getDealPriceFilter(Context context, int filter_index) {
        String rs;
        String[] districs = context.getResources().getStringArray(R.array.deal_price);
        rs = districs[filter_index];
        return rs;
    }

    public static String getDealPriceValue(Context context, int filter_index) {
        String rs;
        String[] districs = context.getResources().getStringArray(R.array.deal_price_value);
        rs = districs[filter_index];
        return rs;
    }

    /**
     * Joins items with a comma and a space. Null or empty input gives an empty string, as does any
     * exception, which is logged.
     */
    public static String getStringFromStringArray(List<String> data) {
        String rs = "";
        try {


            rs = "";
            if (data != null) {
                rs = "";
                for (String item : data) {
                    rs += item + ", ";
                }
                // The last two characters are the trailing separator added by the loop.
                if (data.size() == 0) {
                    rs = "";
                } else
                    rs = rs.substring(0, rs.length() - 2);
            }
        } catch (Exception e) {
            LogUtil.e(e);
            rs = "";
        }

        return rs;

    }

    /**
     * Zero-pads each hour and minute to two digits, so hour 8, minute 5 to hour 22, minute 30
     * gives 08:05 - 22:30. A null argument gives an empty string. A missing from or to time throws
     * inside the try, is logged, and also leaves the result empty.
     */
    public static String getLocalBizOpeningHour(LocalBiz.OpenHours openHours) {
        String rs = "";
        try {
            if (openHours == null)
                return rs;
            String opening_from_hour = "";
            if (openHours.from.hour < 10) {
                opening_from_hour = "0" + openHours.from.hour;
            } else opening_from_hour = openHours.from.hour + "";

            String opening_from_minute = "";
            if (openHours.from.minute < 10) {
                opening_from_minute = "0" + openHours.from.minute;
            } else opening_from_minute = openHours.from.minute + "";

            String opening_to_hour = "";
            if (openHours.to.hour < 10) {
                opening_to_hour = "0" + openHours.to.hour;
            } else opening_to_hour = openHours.to.hour + "";

            String opening_to_minute = "";
            if (openHours.to.minute < 10) {
                opening_to_minute = "0" + openHours.to.minute;
            } else opening_to_minute = openHours.to.minute + "";

            rs = String.format(Locale.ENGLISH, "%s:%s - %s:%s", opening_from_hour, opening_from_minute, opening_to_hour, opening_to_minute);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return rs;
    }

    /**
     * Needs exactly this layout, milliseconds included. Z is a literal, so the time is read in the
     * device's default time zone. Seven hours are added before the day is printed, so 20:00 moves
     * to 03:00 and onto the next date. A parse failure prints the stack trace and returns an empty
     * string.
     */
    public static String formatDatetime(String datetime) {
        Date date;
        String rs = "";
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            date = formatter.parse(datetime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // offset 7 hours
            calendar.add(Calendar.HOUR, 7);

            SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
            rs = df2.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Same parsing and seven-hour shift as formatDatetime, but the output keeps the time of day.
     */
    public static String formatLongDatetime(String datetime) {
        Date date;
        String rs = "";
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            date = formatter.parse(datetime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // offset 7 hours
            calendar.add(Calendar.HOUR, 7);

            SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            rs = df2.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Reads only the part after the first question mark, splits it on ampersands and equals signs,
     * and URL-decodes each key and value as UTF-8. Repeated keys collect their values in order,
     * and a key without a value maps to an empty string, so a=1&a=2&b gives a to [1, 2] and b to
     * one empty string. A URL with no query, or one ending in a bare question mark, gives an empty
     * map because split drops the trailing empty part.
     */
    public static Map<String, List<String>> getUrlParameters(String url)
            throws UnsupportedEncodingException {
        Map<String, List<String>> params = new HashMap<>();
        String[] urlParts = url.split("\\?");
        if (urlParts.length > 1) {
            String query = urlParts[1];
            for (String param : query.split("&")) {
                String[] pair = param.split("=");
                String key = URLDecoder.decode(pair[0], "UTF-8");
                String value = "";
                if (pair.length > 1) {
                    value = URLDecoder.decode(pair[1], "UTF-8");
                }

                List<String> values = params.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    params.put(key, values);
                }
                values.add(value);
            }
        }

        return params;
    }
}
