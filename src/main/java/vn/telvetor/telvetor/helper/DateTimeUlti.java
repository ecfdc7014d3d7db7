package vn.telvetor.telvetor.helper;

import org.a.a.b_2;
import org.a.a.d.a_2;

public class DateTimeUlti {
    /**
     * Drops the last character and turns 'T' into a space, e.g. "2017-05-01T10:20:30.000Z" becomes
     * "2017-05-01 10:20:30.000". On any failure, including null, b_2.i_() is returned.
     */
    public static b_2 stringToDatetime(String date) {
        org.a.a.d.b_2 formatter = a_2.a("yyyy-MM-dd HH:mm:ss.SSS");
        b_2 dateTime;
        try{
            dateTime = formatter.e(date.replace('T', ' ').substring(0, date.length() - 1));
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            dateTime= b_2.i_();
        }
        return dateTime;
    }
    public static String formattedBirthDate(String orginalDate){
        if (orginalDate.equals(""))
            return "";
        org.a.a.d.b_2 formatter = a_2.a("yyyy-MM-dd HH:mm:ss.SSS");
        b_2 dateTime;
        try{
            // Input shorter than 9 characters throws here and falls back to the catch value.
            LogUtil.d("formattedBirthDate: "+orginalDate.substring(0,9));
            dateTime = formatter.e(orginalDate.replace('T', ' ').substring(0, orginalDate.length() - 1));
            dateTime = dateTime.a(7);
            LogUtil.d("formattedBirthDate: "+dateTime);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            dateTime= b_2.i_();
        }
        // The result is day/month/year, e.g. 01/05/2017.
        formatter = a_2.a("dd/MM/yyyy");
        return formatter.a(dateTime);
    }

}
