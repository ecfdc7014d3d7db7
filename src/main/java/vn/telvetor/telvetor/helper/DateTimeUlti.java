package vn.telvetor.telvetor.helper;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUlti {
    /**
     * Drops the last character and turns 'T' into a space, e.g. "2017-05-01T10:20:30.000Z" becomes
     * "2017-05-01 10:20:30.000". On any failure, including null, DateTime.now() is returned.
     */
    public static DateTime stringToDatetime(String date) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS");
        DateTime dateTime;
        try{
            dateTime = formatter.parseDateTime(date.replace('T', ' ').substring(0, date.length() - 1));
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            dateTime= DateTime.now();
        }
        return dateTime;
    }
    public static String formattedBirthDate(String orginalDate){
        if (orginalDate.equals(""))
            return "";
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS");
        DateTime dateTime;
        try{
            // Input shorter than 9 characters throws here and falls back to the catch value.
            LogUtil.d("formattedBirthDate: "+orginalDate.substring(0,9));
            dateTime = formatter.parseDateTime(orginalDate.replace('T', ' ').substring(0, orginalDate.length() - 1));
            dateTime = dateTime.plusHours(7);
            LogUtil.d("formattedBirthDate: "+dateTime);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            dateTime= DateTime.now();
        }
        // The result is day/month/year, e.g. 01/05/2017.
        formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        return formatter.print(dateTime);
    }

}
