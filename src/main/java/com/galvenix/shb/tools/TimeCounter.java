/*
 * Holds a duration of days, hours, minutes and seconds in a four-slot array. Any value set into a
 * slot is normalised by carrying the overflow into the next larger unit. Slots are indexed 0
 * seconds, 1 minutes, 2 hours, 3 days, and toString renders days followed by hh:mm:ss. The static
 * date helpers, built on SimpleDateFormat and Calendar, share no state with the counter.
 */
package com.galvenix.shb.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 1,时间计算器
 * 2,年月日转时间戳
 * 3,获取当前年月日 yyyy-MM-dd HH:mm:ss
 * 4,格式化日期 yyyyMMdd
 */
public class TimeCounter {

    /**
     * Each slot's largest value; setField carries by this bound plus one, which is 60 for seconds
     * and minutes and 24 for hours.
     */
    private final int[] maxValues = { 59, 59, 23, Integer.MAX_VALUE - 1 };
    /**
     * Only the day slot may go negative; a negative second, minute or hour makes setField throw.
     */
    private final int[] minValues = { 0, 0, 0, Integer.MIN_VALUE };
    private int[] values = new int[ 4 ];
    private String separator = ":";

    /**
     * 将被计算的 秒，分，时，天 的初始值
     */
    public TimeCounter( int sec, int min, int hour, int day ) {
        this.setAll( sec, min, hour, day );
    }

    public TimeCounter() {
        this( 0, 0, 0, 0 );
    }

    /**
     * Stores the value modulo the slot's range and adds the quotient to the next slot through a
     * recursive setField, so carries cascade. Setting seconds to 3725 stores 5 and gives minutes
     * 62, which stores 2 and adds 1 hour.
     */
    public void setField( int field, int value ) {
        if( value < this.minValues[ field ] ) {
            throw new IllegalArgumentException( value + ", time value must be positive." );
        }

        this.values[ field ] = value % ( this.maxValues[ field ] + 1 );
        // Holds the integer quotient to carry. For a negative day value it is never positive, so
        // nothing carries.
        int modValue = value / ( this.maxValues[ field ] + 1 );
        if( modValue > 0 ) {
            this.setField( field + 1, this.getField( field + 1 ) + modValue );
        }
    }

    public int getField( int field ) {
        if( field < 0 || field > this.values.length - 1 ) {
            throw new IllegalArgumentException( field + ", field value is error." );
        }

        return this.values[ field ];
    }

    /**
     * Sets the largest unit first so that carries from smaller slots add to values already stored
     * instead of being overwritten. For example, sec 90 with min 5 ends as 6 minutes 30 seconds.
     */
    private void setAll( int sec, int min, int hour, int day ) {
        this.setField( 3, day );
        this.setField( 2, hour );
        this.setField( 1, min );
        this.setField( 0, sec );
    }

    /**
     * 2 days, 3 h, 4 min and 5 s render as 2, 03:04:05; the day count is not padded.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder( 16 );
        sb.append( values[ 3 ] );
        sb.append( ',' ).append( ' ' );
        this.appendTwoDigits( sb, 2 ).append( this.separator );
        this.appendTwoDigits( sb, 1 ).append( this.separator );
        this.appendTwoDigits( sb, 0 );
        return sb.toString();
    }

    private StringBuilder appendTwoDigits( StringBuilder sb, int field ) {
        if( this.values[ field ] < 10 ) sb.append( '0' );
        sb.append( this.values[ field ] );
        return sb;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode( this.values );
        return result;
    }

    /**
     * Equality and hash depend only on the four slot values, so counters that normalise to the
     * same duration are equal, such as 90 s and 1 min 30 s.
     */
    @Override
    public boolean equals( Object obj ) {
        if( this == obj ) return true;

        if( obj == null ) return false;

        if( this.getClass() != obj.getClass() ) return false;

        TimeCounter other = ( TimeCounter ) obj;
        if( !Arrays.equals( this.values, other.values ) ) return false;

        return true;
    }

    /*** 计算两个日期之间的天数（含首尾两天） */
    public static int daysBetween( Date smdate, Date bdate ) {
        // Truncating division by milliseconds per day, plus 1, counts both end days. The same
        // instant gives 1, dates 36 hours apart give 2, and a bdate one day earlier gives 0.
        long between_days = ( bdate.getTime() - smdate.getTime() ) / ( 1000 * 3600 * 24 );
        return ( int ) between_days + 1;
    }

    /*** 获取当前 年月日 时分秒  yyyy-MM-dd HH:mm:ss */
    public static String currentDateTime() {
        Date d = new Date();
        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        return df.format( d );
    }

    /*** 时间字符串转时间戳 */
    public static String parseTimestamp( String timeFlag ) throws ParseException {
        SimpleDateFormat sdr = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date date = sdr.parse( timeFlag );
        // Returns epoch milliseconds as a decimal string, parsed in the default time zone.
        return String.valueOf( date.getTime() );
    }


    public static String formatDate( Date date, String formatter ) {
        return new SimpleDateFormat( formatter ).format( date );
    }

    public static String formatCompactDate( Date date ) {
        return formatDate( date, "yyyyMMdd" );
    }

    /*** yyyy-MM-dd HH:mm:ss 转 yyyyMMdd */
    public static String formatCompactDate( String dateTime ) throws ParseException {
        return formatCompactDate( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).parse( dateTime ) );
    }


    /**
     * A negative days value gives a past date. The offset counts from now in the default calendar,
     * and the result is formatted as yyyyMMdd; a null days fails on unboxing.
     */
    public static String dateAfterDays( Integer days ) {
        Calendar c = new GregorianCalendar();
        c.add( Calendar.DAY_OF_YEAR, days );
        return formatCompactDate( c.getTime() );
    }

    /*** 计算 yyyy-MM 格式的月份与给定日期之间相差的月数 */
    public static int monthsBetween( String sdate, Date bdate ) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM" );
        Date date0 = null;
        try {
            date0 = format.parse( sdate );
        } catch( ParseException e ) {
            e.printStackTrace();
        }
        c1.setTime( date0 );
        c2.setTime( bdate );
        // Only year and month count and days are ignored. November of one year against February of
        // the next gives 12 + (1 - 10) = 3, and an earlier bdate gives a negative result.
        return ( ( c2.get( Calendar.YEAR ) - c1.get( Calendar.YEAR ) ) * 12 +
                ( c2.get( Calendar.MONTH ) - c1.get( Calendar.MONTH ) ) );
    }

    /*** 获取当前 年月日 时分  yyyy:MM:dd HH:mm */
    public static String currentMinuteStamp() {
        // Separates year, month and day with colons, unlike the dashes in currentDateTime.
        SimpleDateFormat df = new SimpleDateFormat( "yyyy:MM:dd HH:mm" );
        Date d = new Date();
        return df.format( d );
    }
}
