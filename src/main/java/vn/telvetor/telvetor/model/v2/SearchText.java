/*
 * Keeps up to three recent search strings, newest first, both in memory and in the
 * SharedPreferences file "data" under "shistory". They are stored as one string joined by the
 * "<searchString>" marker. getSearchText rebuilds the list from that string. updateSearchText
 * rewrites the whole stored string from the current list, so the instance should come from
 * getSearchText first, or older stored entries are replaced.
 */
package vn.telvetor.telvetor.model.v2;

import android.content.Context;
import android.content.SharedPreferences;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

@Table(name = "SearchText")
public class SearchText extends Model {
    @Column(name = "textStringList")
    @Expose
    public List<String> textStringList = new ArrayList<>();

    public SearchText() {
    }

    public SearchText(ArrayList<String> textStringList) {
        this.textStringList = textStringList;
    }

    public SearchText(List<String> textStringList) {
        this.textStringList = textStringList;
    }

    public List<String> getTextStringList() {
        return textStringList;
    }

    public void setTextStringList(List<String> textStringList) {
        this.textStringList = textStringList;
    }

    public void updateSearchText(String newText, Context c) {
        // Compares trimmed and case-insensitively, and a match returns before anything is stored.
        // newText must be non-null.
        for (String old : getTextStringList()) {
            if (old.trim().equalsIgnoreCase(newText.trim())) return;
        }

        // With three entries [a, b, c], adding d drops c and gives [d, a, b], so a full list stays
        // at three.
        if (textStringList.size() >= 3) {
            //remove item at index 3-1(last item(2))
            textStringList.remove(textStringList.size() - 1);
        }
        textStringList.add(0, newText);

        SharedPreferences.Editor e = c.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        String rs = "";
        // Blank entries are skipped, and each kept entry gets a trailing marker, giving for
        // example "d<searchString>a<searchString>".
        for (String str : getTextStringList()) {
            if (!str.trim().equals("")) {
                rs = rs + str + "<searchString>";
            }
        }
        e.putString("shistory", rs).apply();
    }

    public static SearchText getSearchText(Context c) {
        SearchText ss = new SearchText(new ArrayList<String>());
        String rs = c.getSharedPreferences("data", Context.MODE_PRIVATE).getString("shistory", "");
        // String.split drops the trailing empty piece, and the blank check below skips any other
        // empty pieces.
        String arr[] = rs.split("<searchString>");
        for (String str : arr) {
            if (!str.trim().equals("")) {
                ss.getTextStringList().add(str);
            }
        }
        return ss;
    }
}
