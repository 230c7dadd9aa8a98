/*
 * Static helpers that convert between epoch values, Date objects and formatted strings, compute an
 * age from a birthday, and list or shift calendar days. Each method builds its own
 * SimpleDateFormat or Calendar, so no formatter state is shared between calls. Several methods
 * take epoch seconds and multiply by 1000, while getStringToDate returns milliseconds, so callers
 * must convert units when chaining them. getWeek relies on strToDate for its yyyy-MM-dd parsing,
 * and getWeekStr passes getWeek's result through its mapping.
 */
package com.valsavex.guangzhongservice.until;

import com.valsavex.guangzhongservice.joe.network.LogUtil;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 获取当前时间 时间戳返回
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间
     * @param formats 自定义时间返回格式
     */
    public static String getCurDate(String formats) {
        SimpleDateFormat sf=new SimpleDateFormat(formats);
        Date nowTime = new Date(System.currentTimeMillis());
        return sf.format(nowTime);
    }

    /**
     * Treats time as epoch seconds; zero or a negative value returns an empty string instead of a
     * formatted epoch start.
     */
    public static String getDateToString(long time,String  formats) {
        if(time<=0){
            return "";
        }
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat(formats);
        return sf.format(d);
    }
    /**
     * Same seconds-to-string conversion but without the positive check, so 0 formats the epoch
     * start itself.
     */
    public static String getDateToStringYuYue(long time,String  formats) {

        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat(formats);
        return sf.format(d);
    }
    /**
     * Returns epoch milliseconds, not seconds. Because date starts as the current time and the
     * catch only logs, an unparsable string yields the current moment rather than an exception.
     */
    public static long getStringToDate(String time,String formats) {
        SimpleDateFormat sf = new SimpleDateFormat(formats);
        Date date=new Date();

        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  date.getTime();
    }
    /**
     * 根据生日，返回年龄
     */
    public static int getAgeByBirthday(Date birthDay) {
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthDay)) {
            //出生日期晚于当前时间，抛出异常
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        //当前年月日
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so both sides add 1 and stay consistent for the
        // comparison below.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        //生日年月日
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        //计算年龄
        int age = yearNow - yearBirth;
        //当前日期在生日之前，年龄减一
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                //如果是同年同月则判断日
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age;
    }
    public static String getWeek(String pTime) {

        String Week = "";


        Date date=strToDate(pTime);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
       // EEEE yields the full weekday name in the device's default locale.
       SimpleDateFormat sf=new SimpleDateFormat("EEEE");
        Week=sf.format(c.getTime());


        return Week;
    }
    public static String getWeekStr(String pTime) {

        String Week = "";


        Week=getWeek(pTime);
        if("1".equals(Week)){
            Week="星期日";
        }else if("2".equals(Week)){
            Week="星期一";
        }else if("3".equals(Week)){
            Week="星期二";
        }else if("4".equals(Week)){
            Week="星期三";
        }else if("5".equals(Week)){
            Week="星期四";
        }else if("6".equals(Week)){
            Week="星期五";
        }else if("7".equals(Week)){
            Week="星期六";
        }

        return Week;
    }
    /**
     * 将短时间格式字符串转换为时间 yyyy-MM-dd
     */
    public static Date strToDate(String strDate) {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // start with a yyyy-MM-dd date; trailing text after a valid date is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }
    /**
     * Returns day + 1 strings, today first: day 2 gives today, tomorrow and the day after, and day
     * 0 or a negative value gives only today. Each step reparses the previous string, so the
     * Calendar always starts from midnight.
     */
    public static ArrayList<String> getDateList(int day){
        ArrayList<String> list=new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = formatter.format(new Date().getTime());
        list.add(currentTime);
        for (int i=0;i<day;i++){
            // 给定一个日期型的对象,格式化日期
            Date date = formatter.parse(currentTime, new ParsePosition(0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            currentTime = formatter.format(calendar.getTime());
            list.add(currentTime);

        }
        return list;
    }
    /**
     * Takes epoch seconds and adds day days, with a negative day moving back. Calendar.set is
     * lenient by default, so an overflowing day of month rolls over: day 30 plus 5 in a 31-day
     * month becomes day 4 of the next month.
     */
    public static String getOldDate(long time,int day){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time*1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+day);
        Date currentDate7 = null;
        try {
            currentDate7 = formatter.parse(formatter.format(calendar.getTime()));//去掉时分秒，只保留日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.d("前7天=="+formatter.format(currentDate7));
        return formatter.format(currentDate7);

    }
}
