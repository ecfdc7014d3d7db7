/*
 * Checks, under Robolectric so Android resources and shared preferences work, the rules that
 * search and business code rely on: saved search history, reading JSON responses through Parser,
 * building deal descriptions as HTML, and StringHelper's display strings. Each test builds its own
 * input through the two helpers and compares exact output, so any change to a separator, padding
 * or order in those classes shows up here. The history test also reads the stored preference
 * directly, pinning the saved format.
 */
package vn.telvetor.telvetor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.telvetor.telvetor.helper.StringHelper;
import vn.telvetor.telvetor.model.v2.LocalBiz;
import vn.telvetor.telvetor.model.v2.SearchText;
import vn.telvetor.telvetor.model.v2.common.Parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Rules the search and business jobs rest on: Parser, StringHelper and the search history (SearchText). */
@RunWith(RobolectricTestRunner.class)
public class ParsingRulesTest {

    /**
     * Each test gets the application Robolectric creates for it, so preferences written in one
     * test do not reach another.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    @Test
    public void searchHistoryKeepsTheThreeNewestFirstAndSkipsRepeats() {
        SearchText history = SearchText.getSearchText(app());
        // Nothing has been saved yet, so the history starts as an empty list.
        assertEquals(Collections.emptyList(), history.getTextStringList());
        history.updateSearchText("phở", app());
        history.updateSearchText("bún chả", app());
        history.updateSearchText("cafe", app());
        // After trimming and ignoring case this matches "phở", so it is skipped rather than moved
        // to the front, and "phở" stays last.
        history.updateSearchText("  PHỞ ", app());
        // Read again from preferences so the check covers what was stored, not only the list in
        // memory.
        assertEquals(Arrays.asList("cafe", "bún chả", "phở"), SearchText.getSearchText(app()).getTextStringList());

        // A fourth distinct entry goes first and pushes out the oldest, "phở".
        history.updateSearchText("lẩu", app());
        assertEquals(Arrays.asList("lẩu", "cafe", "bún chả"), SearchText.getSearchText(app()).getTextStringList());
        // Every entry is followed by the separator, including the last one.
        assertEquals("lẩu<searchString>cafe<searchString>bún chả<searchString>",
                app().getSharedPreferences("data", Context.MODE_PRIVATE).getString("shistory", null));
    }

    @Test
    public void parserReadsListsResultsAndEntitiesInResultOrder() {
        // Blank strings and JSON nulls are dropped and the remaining order is kept.
        assertEquals(Arrays.asList("a", "b"), Parser.jsonArrayToListString(json("[\"a\", \"\", null, \"b\"]")));
        assertEquals(Collections.emptyList(), Parser.jsonArrayToListString(null));
        // A JSON object instead of an array gives an empty list rather than an error.
        assertEquals(Collections.emptyList(), Parser.jsonArrayToListString(json("{\"a\": \"b\"}")));

        JsonElement response = json("{\"result\": {\"total\": 3, \"localBizs\": [\"b3\", \"b1\", \"b9\"]},"
                + " \"entities\": {\"localBizs\": {\"b1\": {\"n\": 1}, \"b2\": {\"n\": 2}, \"b3\": {\"n\": 3}}}}");
        // The result here is an object, not a string, so getResult gives an empty string.
        assertEquals("", Parser.getResult(response));
        assertEquals("ok", Parser.getResult(json("{\"result\": \"ok\"}")));
        assertNull(Parser.getResultAsObject(json("{\"entities\": {}}")));
        assertNull(Parser.getEntities(json("{\"result\": {}}")));
        List<String> ids = Parser.getResults(Parser.getResultAsObject(response).get("localBizs"));
        assertEquals(Arrays.asList("b3", "b1", "b9"), ids);

        // by key: in the result's order, absent ids skipped
        final List<String> seen = new ArrayList<>();
        Parser.parseStructuredObjectByKey(Parser.getEntities(response).get("localBizs"), ids, new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement element) {
                seen.add(key + "=" + element.getAsJsonObject().get("n").getAsInt());
            }
        });
        // "b9" has no entity and is skipped; "b2" is never visited because it is not among the
        // result ids.
        assertEquals(Arrays.asList("b3=3", "b1=1"), seen);
        // whole object: every entry in its own order
        seen.clear();
        Parser.parseStructuredObject(Parser.getEntities(response).get("localBizs"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement element) {
                seen.add(key);
            }
        });
        // Gson keeps object keys in parse order, so entries arrive as b1, b2, b3, not in result
        // order.
        assertEquals(Arrays.asList("b1", "b2", "b3"), seen);
        seen.clear();
        Parser.parseStructuredObject(json("[1, 2]"), new Parser.IJsonArrayParser() {
            @Override
            public void onParse(String key, JsonElement element) {
                seen.add(key);
            }
        });
        // A JSON array is not a keyed object, so the callback is never called.
        assertEquals(Collections.emptyList(), seen);

        List<LocalBiz> bizs = Arrays.asList(LocalBiz.parse(json("{\"_id\": \"b1\", \"name\": \"A\"}")),
                LocalBiz.parse(json("{\"_id\": \"b2\", \"name\": \"B\"}")));
        // The very instance from the list comes back, not an equal copy.
        assertSame(bizs.get(1), Parser.findLocalBiz(bizs, "b2"));
        assertNull(Parser.findLocalBiz(bizs, "b7"));
    }

    @Test
    public void dealDescriptionStylesOnlyTheStyledRangesWithEveryStyle() {
        String description = "{\"blocks\": [{\"text\": \"Giảm 50% mọi món, không giảm đồ uống\", \"inlineStyleRanges\": ["
                + "{\"offset\": 0, \"length\": 8, \"style\": \"BOLD\"},"
                + "{\"offset\": 0, \"length\": 8, \"style\": \"UNDERLINE\"},"
                + "{\"offset\": 9, \"length\": 7, \"style\": \"ITALIC\"}]},"
                + "{\"text\": \"Áp dụng cả tuần\", \"inlineStyleRanges\": [{\"offset\": 11, \"length\": 4, \"style\": \"BOLD\"}]}]}";
        // The two styles on offset 0, length 8 ("Giảm 50%") nest with BOLD outside UNDERLINE, as
        // listed; each block gets its own paragraph, and in the second block offset 11 lands on
        // "tuần".
        assertEquals("<p><b><u>Giảm 50%</u></b> mọi món, không giảm đồ uống</p><p>Áp dụng cả <b>tuần</b></p>",
                StringHelper.builDealDescription(description));
        // "giảm" elsewhere in the block stays plain
        String repeated = "{\"blocks\": [{\"text\": \"giảm giá, giảm thêm\", \"inlineStyleRanges\": ["
                + "{\"offset\": 10, \"length\": 4, \"style\": \"BOLD\"}]}]}";
        // Offset 10 points past "giảm giá, ", so the tag is placed by position, not by finding the
        // word.
        assertEquals("<p>giảm giá, <b>giảm</b> thêm</p>", StringHelper.builDealDescription(repeated));
        // Input that is not JSON gives an empty string instead of throwing.
        assertEquals("", StringHelper.builDealDescription("not json"));
    }

    @Test
    public void displayStringsForFiltersHoursPhonesAndTimes() {
        Context c = app();
        // With three districts only the first two are named, then ",..." and the count in
        // brackets.
        assertEquals("Ba Đình, Hoàn Kiếm,...(3)", StringHelper.getDisplayDistrictFilter(c, Arrays.asList(0, 1, 2)));
        assertEquals("Hoàn Kiếm", StringHelper.getDealDistrictFilter(c, Collections.singletonList(1)));
        assertEquals("", StringHelper.getDealDistrictFilter(c, Collections.<Integer>emptyList()));
        assertEquals("Wifi, Điều hoà", StringHelper.getDisplayUtilFilter(c, Arrays.asList(0, 1)));
        // An empty selection gives the "all" label as the filter value, while getDealTypeDisplay
        // gives an empty string.
        assertEquals(c.getString(R.string.tat_ca), StringHelper.getDealTypeFilter(c, Collections.<Integer>emptyList()));
        assertEquals("", StringHelper.getDealTypeDisplay(c, Collections.<Integer>emptyList()));
        assertEquals("024 1, 090 2", StringHelper.getStringFromStringArray(Arrays.asList("024 1", "090 2")));
        assertEquals("", StringHelper.getStringFromStringArray(null));
        // Each error is on its own line starting with "- ", and the last line also ends with a
        // newline.
        assertEquals("- a\n- b\n", StringHelper.buildRegisterError(Arrays.asList("a", "b")));

        LocalBiz.OpenHours hours = new LocalBiz.OpenHours();
        hours.from = new LocalBiz.OpenHours.Time();
        hours.to = new LocalBiz.OpenHours.Time();
        hours.from.hour = 8;
        hours.from.minute = 5;
        hours.to.hour = 22;
        // Hours and minutes are padded to two digits; to.minute was never set, so it shows as 00.
        assertEquals("08:05 - 22:00", StringHelper.getLocalBizOpeningHour(hours));
        assertEquals("", StringHelper.getLocalBizOpeningHour(null));

        // server times are UTC; Vietnam is 7 hours ahead
        assertEquals("13/05/2020", StringHelper.formatDatetime("2020-05-12T20:00:00.000Z"));
        // 20:00 UTC plus 7 hours is 03:00, which moves the date to the next day.
        assertEquals("13/05/2020 03:00:00", StringHelper.formatLongDatetime("2020-05-12T20:00:00.000Z"));
        // Input that is not ISO 8601 gives an empty string.
        assertEquals("", StringHelper.formatDatetime("12/05/2020"));

        DateTime start = new DateTime(1000000000000L);
        // 93784000 ms is 86400000 + 7200000 + 180000 + 4000, that is 1 day, 2 hours, 3 minutes and
        // 4 seconds.
        DateTime end = new DateTime(1000000000000L + 93784000L);
        assertEquals("Còn 1 ngày 2 giờ 3 phút 4 giây", StringHelper.getDateDifferent(start, end, c));

        // the reviewer, the rating and its star, the date, then the text in black
        SpannableStringBuilder comment = StringHelper.buildCommentString(c, "Lan", "Ngon", 4, "2020-05-12T20:00:00.000Z");
        // Parts are joined by a middle dot with spaces; the rating is followed by two spaces and a
        // star icon token.
        assertEquals("Lan \u00b7 4  {fa-star #6FA545} \u00b7 13/05/2020 \u00b7 Ngon", comment.toString());
        ForegroundColorSpan[] spans = comment.getSpans(0, comment.length(), ForegroundColorSpan.class);
        // Only the rating, the date and the text are coloured, and the test expects them in text
        // order.
        assertEquals(3, spans.length);
        assertEquals("4", span(comment, spans[0]));
        assertEquals("13/05/2020", span(comment, spans[1]));
        assertEquals("Ngon", span(comment, spans[2]));
        SpannableStringBuilder draft = StringHelper.buildCommentStringWithoutDatetime(c, "Ngon", -1);
        // A negative rating is shown as 0, and the name and date parts are left out.
        assertEquals("0  {fa-star #6FA545} \u00b7 Ngon", draft.toString());
        assertEquals("Ngon", span(draft, draft.getSpans(0, draft.length(), ForegroundColorSpan.class)[1]));
    }

    /**
     * Returns the part of the text that the given span covers.
     */
    private static String span(SpannableStringBuilder text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
