/*
 * Holds one schedule entry (a start date-time, an integer frequency code and an optional last-run
 * time) and derives scheduling facts from it: whether it repeats, the fixed delay between runs,
 * and the next run instant relative to the system clock. getNextExecutionDate reads the current
 * time on each call, so its result changes as time passes. toXML calls it once and uses that value
 * for both the formatted and the millisecond next-run attributes. toXML renders all fields as
 * attributes of one self-closing element, choosing date and time formats and some attribute names
 * by the filter's locale.
 */
package com.selnenia.diagnostic.scheduler;

import com.selnenia.diagnostic.obj.IXMLSerializable;
import com.selnenia.diagnostic.obj.XMLSerializationFilter;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SchedulerSettings implements Serializable,Cloneable,IXMLSerializable
{
    public static final String XMLTAG = "SchedulerSettings";
    public static final String XMLFREQUENCY = "Frequency";
    public static final String XMLDATEPOS1 = "DatePos1";    
    public static final String XMLDATEPOS2 = "DatePos2";
    public static final String XMLTIME = "Time";
    public static final String XMLHOUR = "TimeHour";
    public static final String XMLMINUTE = "TimeMinute";

    public static final String XMLDATETIMEMILLIS = "DateTimeMillis";
    public static final String XMLLASTRUNTIME = "LastRunTime";
    public static final String XMLNEXTRUNTIME = "NextRunTime";
    public static final String XMLLASTRUNTIMEMILLIS = "LastMillis";
    public static final String XMLNEXTRUNTIMEMILLIS = "NextMillis";
    public static final String XMLSERVERGMTOFFSETMILLIS = "ServerGmtOffset";
    public static final String HOURFORMAT = "H";
    public static final String MINUTEFORMAT = "m";
        
    /**
     * Frequency codes. The switches below match the literal values 0 to 3 rather than these names,
     * so renumbering a code means updating every switch as well.
     */
    public static int FREQUENCY_UNKNOWN    = -1;
    public static int FREQUENCY_ONE_TIME   = 0;
    public static int FREQUENCY_DAILY      = 1;
    public static int FREQUENCY_WEEKLY     = 2;
    public static int FREQUENCY_MONTHLY    = 3;    


    private int m_frequency;
    /**
     * Start instant and anchor for every recurrence; getNextExecutionDate computes the next run
     * only from this value, never from m_lastRunTime.
     */
    private Date m_dateTime;
    /**
     * Stays null until setLastRunTime is called, and toXML then writes empty LastRunTime and
     * LastMillis values.
     */
    private Date m_lastRunTime;
    
    public SchedulerSettings(Date dateTime, int frequency)
    {
        m_dateTime = dateTime;
        m_frequency = frequency;
    }
    
    public SchedulerSettings(int     frequency,
                             int     month,
                             int     day,
                             int     year,
                             int     hour,
                             int     minute,
                             int     second)
    {
        m_frequency = frequency;
        
        // The calendar starts at the current instant in the default time zone, so the milliseconds
        // field keeps its value from now rather than being zeroed. The month follows
        // Calendar.MONTH and is zero-based (0 is January).
        GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        m_dateTime = cal.getTime();                             
    }

    public int getFrequency()
    {
        return m_frequency;
    }
    
    public Date getDateTime()
    {
        return m_dateTime;
    }
    
    public boolean isRecurring()
    {
        // Daily, weekly and monthly (1 to 3) repeat; one-time, unknown and any other code do not.
        switch(m_frequency)
        {
            case 0: return false;
            case 1: return true;
            case 2: return true;
            case 3: return true;
        }
        
        return false;
    }
    
    public long getDelayMillis()
    {   
        // Daily gives 86,400,000 ms and weekly 604,800,000 ms, both within int range before
        // widening to long. Monthly returns -1, as do one-time and unknown codes, so callers
        // cannot tell these three apart by this value.
        switch(m_frequency)
        {
            case 0: return -1; // one-time - no delay
            case 1: return ((24*60*60)*1000); // 1 day
            case 2: return ((7*24*60*60)*1000); // 1 week
            case 3: return -1; // 1 month        
        }
        
        return -1;
    }
    
    public boolean isFixedRateExecution()
    {
        // True only for the two frequencies that have a positive getDelayMillis value.
        if(m_frequency == FREQUENCY_DAILY || m_frequency == FREQUENCY_WEEKLY)
            return true;
        
        return false;
    }
    
    public Date getNextExecutionDate()
    {
        GregorianCalendar gc = null;
        
        switch(m_frequency)
        {
            case 0: 
            {
                // A one-time schedule whose start is now or in the past returns null; a copy is
                // returned so callers cannot change m_dateTime through it.
                if(m_dateTime.getTime() > System.currentTimeMillis())
                    return (Date)m_dateTime.clone();
                
                return null;
            }
            
            case 1:
            {
                gc = new GregorianCalendar();
                gc.setTime(new Date(m_dateTime.getTime()));
                
                // Whole elapsed days move the calendar close to now in one step, then the loop
                // adds single days until the date is not before now. Example: a start 10 days 3
                // hours ago gives nDiff 10, landing 3 hours ago, and one more day gives 21 hours
                // from now. A future start makes diff negative, so the start itself is returned.
                // Adding calendar days keeps the local time of day across daylight-saving changes.
                long diff = System.currentTimeMillis()-m_dateTime.getTime();
                long daysInMillis = (24*60*60*1000);
                int nDiff = (int)(diff/daysInMillis);
                	
                if(nDiff > 0)
                    gc.add(Calendar.DAY_OF_MONTH,nDiff);
                
                while(gc.getTime().getTime() < System.currentTimeMillis())
                    gc.add(Calendar.DAY_OF_MONTH,1);
                
                return gc.getTime();
            }
            
            case 2:
            {
                gc = new GregorianCalendar();
                gc.setTime(new Date(m_dateTime.getTime()));
                
                // Same approach in steps of 604,800,000 ms; adding WEEK_OF_YEAR keeps the weekday
                // and local time of the start.
                long diff = System.currentTimeMillis()-m_dateTime.getTime();
                long weeksInMillis = (7*24*60*60*1000);
                int nDiff = (int)(diff/weeksInMillis);
                
                if(nDiff > 0)
                    gc.add(Calendar.WEEK_OF_YEAR,nDiff);
                
                while(gc.getTime().getTime() < System.currentTimeMillis())
                    gc.add(Calendar.WEEK_OF_YEAR,1);
                
                return gc.getTime();
            }
            
            case 3:
            {
                // Run on the start date and time, moved forward by whole months until in the future.
                gc = new GregorianCalendar();                
                gc.setTime(new Date(m_dateTime.getTime()));
                int increm = 0;
                                
                while(gc.getTime().getTime() < System.currentTimeMillis())
                {
                    // Each pass rebuilds from the original start and adds increm months in one
                    // step, so end-of-month clamping does not accumulate. A start of 31 January
                    // gives the last day of February for 1 and 31 March for 2, not 28 March.
                    gc.setTime(new Date(m_dateTime.getTime()));
                    increm++;                    
                    gc.add(Calendar.MONTH,increm); 
                }     
                                
                return gc.getTime();
            }
        }
        
        // Unknown or other codes have no next run.
        return null;
    }
    
    public void setLastRunTime(Date lastRunTime)
    {
        m_lastRunTime = lastRunTime;
    }
    
    public Date getLastRunTime()
    {
        return m_lastRunTime;
    }

    public Object clone()
    {
        // Building a new instance from fresh Date copies gives the clone its own dates, so
        // changing one object's dates leaves the other unchanged.
        SchedulerSettings cloned = new SchedulerSettings(new Date(getDateTime().getTime()),getFrequency());
        cloned.setLastRunTime(getLastRunTime() == null ? null : new Date(getLastRunTime().getTime()));                
        return cloned;
    }
    
    /**
     * @see IXMLSerializable
     */
    public String toXML(boolean recurse, XMLSerializationFilter filter) 
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<");
        buffer.append(XMLTAG);
        buffer.append(" ");
        buffer.append(XMLFREQUENCY);
        buffer.append("=\"");
        buffer.append(m_frequency);
        buffer.append("\"");        

        //
        // Determine locale from filter for date formatting
        //
        Locale lc = filter.getLocale();
        // A filter without a locale falls back to US English for every locale-dependent format
        // below.
        if(lc == null)
            lc = new Locale("en","US");                                            

		//
		// Determine format for german,french,spanish
		//
		boolean longTimeLocale = false;
        
        // German, French and Spanish get the LONG time style in place of FULL, both for the Time
        // attribute and for the last and next run text.
        if(Locale.GERMAN.getLanguage().equals(lc.getLanguage()) ||
		   Locale.FRENCH.getLanguage().equals(lc.getLanguage()) ||
		   lc.getLanguage().equalsIgnoreCase("es"))
		{
		    longTimeLocale = true;
		}

		//
		// Determine the position of the date and time based on locale
		// needs for Japanese and Chinese to be in different positions.
		//
				
		if(Locale.JAPANESE.getLanguage().equals(lc.getLanguage()))
		{
    		// Japanese writes the date under DatePos1, in the Japanese default date style.
    		buffer.append(" ");
    		buffer.append(XMLDATEPOS1);
    		buffer.append("=\"");
            DateFormat df = DateFormat.getDateInstance(DateFormat.DEFAULT,Locale.JAPANESE);     
            buffer.append(df.format(m_dateTime));
    		buffer.append("\"");
        }
        else
        if(Locale.CHINESE.getLanguage().equals(lc.getLanguage()))
		{
    		// Chinese puts the date under the Time attribute and the time under DatePos2 below, so
    		// the two names are swapped compared with other locales.
    		buffer.append(" ");
    		buffer.append(XMLTIME);
    		buffer.append("=\"");
            DateFormat df = DateFormat.getDateInstance(DateFormat.DEFAULT,Locale.CHINESE);     
            buffer.append(df.format(m_dateTime));
    		buffer.append("\"");    		
        }
        else
        {
            // All other locales write the date under DatePos2 in the locale's default style.
            buffer.append(" ");
    		buffer.append(XMLDATEPOS2);
            buffer.append("=\"");
            DateFormat df = DateFormat.getDateInstance(DateFormat.DEFAULT,lc);     
            buffer.append(df.format(m_dateTime));
    		buffer.append("\"");            
        }


					
		buffer.append(" ");

					
		// Exactly one of these three branches runs, each opening an attribute whose closing quote
		// is appended after the chain.
		if(Locale.CHINESE.getLanguage().equals(lc.getLanguage()))
		{
		    buffer.append(XMLDATEPOS2);
    		buffer.append("=\"");
            DateFormat tf = DateFormat.getTimeInstance(DateFormat.LONG,lc);     
            buffer.append(tf.format(m_dateTime));
        }
        else
        if(longTimeLocale)
		{
		    buffer.append(XMLTIME);
    		buffer.append("=\"");
            DateFormat tf = DateFormat.getTimeInstance(DateFormat.LONG,lc);     
            buffer.append(tf.format(m_dateTime));
        }
        else
        {
            buffer.append(XMLTIME);
    		buffer.append("=\"");
            DateFormat tf = DateFormat.getTimeInstance(DateFormat.FULL,lc);     
            buffer.append(tf.format(m_dateTime));
        }
		
		buffer.append("\"");


		buffer.append(" ");
		buffer.append(XMLHOUR);
		buffer.append("=\"");
		// Hour (0 to 23) and minute are written without zero padding, so 9:05 gives TimeHour 9 and
		// TimeMinute 5. These formatters use the default locale and time zone, not lc.
		SimpleDateFormat hdf = new SimpleDateFormat(SchedulerSettings.HOURFORMAT);                    
        buffer.append(hdf.format(m_dateTime));
		buffer.append("\"");

		buffer.append(" ");
		buffer.append(XMLMINUTE);
		buffer.append("=\"");
		SimpleDateFormat mdf = new SimpleDateFormat(SchedulerSettings.MINUTEFORMAT);                    
        buffer.append(mdf.format(m_dateTime));
		buffer.append("\"");


        buffer.append(" ");
		buffer.append(XMLDATETIMEMILLIS);
		buffer.append("=\"");
		// Epoch milliseconds, independent of locale and time zone.
		buffer.append(m_dateTime.getTime());
		buffer.append("\"");
        
        // Both use the DEFAULT date style; only the time part differs, FULL or LONG, chosen by
        // longTimeLocale.
        DateFormat dtf_full = DateFormat.getDateTimeInstance(DateFormat.DEFAULT,DateFormat.FULL,lc);    
        DateFormat dtf_long = DateFormat.getDateTimeInstance(DateFormat.DEFAULT,DateFormat.LONG,lc);    

        // For languages like German (de) and French (fr) use the DateFormat.LONG format instead
        // of DateFormat.FULL, else the time might be cut off too.  It appears that the language format
        // for the time shortens the amount of characters.
        // Also DateFormat.FULL has a period(.) at the end where DateFomat.LONG does not.
        
        buffer.append(" ");
        buffer.append(XMLLASTRUNTIME);
        buffer.append("=\"");
        if(m_lastRunTime != null)
        {            
            if(longTimeLocale)
                buffer.append(dtf_long.format(m_lastRunTime));
            else
                buffer.append(dtf_full.format(m_lastRunTime));
        }
        buffer.append("\"");

        // Called once so the text and millisecond next-run attributes come from the same clock
        // reading; an expired one-time schedule or an unknown code leaves both empty.
        Date nextExecDate = getNextExecutionDate();
        
        buffer.append(" ");
        buffer.append(XMLNEXTRUNTIME);
        buffer.append("=\"");
        if(nextExecDate != null)
        {
            if(longTimeLocale)
                buffer.append(dtf_long.format(nextExecDate));    
            else
                buffer.append(dtf_full.format(nextExecDate));    
        }
        buffer.append("\"");


        buffer.append(" ");
        buffer.append(XMLLASTRUNTIMEMILLIS);
        buffer.append("=\"");
        if(m_lastRunTime != null)
            buffer.append(""+m_lastRunTime.getTime());
        buffer.append("\"");

        buffer.append(" ");
        buffer.append(XMLNEXTRUNTIMEMILLIS);
        buffer.append("=\"");        
        if(nextExecDate != null)
            buffer.append(""+nextExecDate.getTime());
        buffer.append("\"");

        buffer.append(" ");
        buffer.append(XMLSERVERGMTOFFSETMILLIS);
        buffer.append("=\"");               
        if(m_dateTime != null)
        {
            // ZONE_OFFSET is the default zone's raw offset from GMT in milliseconds, without any
            // daylight-saving shift, for example 3,600,000 for UTC+1. It does not depend on
            // m_dateTime, which only decides whether a value is written.
            GregorianCalendar tzCalc = new GregorianCalendar();
            buffer.append(""+tzCalc.get(Calendar.ZONE_OFFSET));
        }
        buffer.append("\"");


        
        buffer.append("/>");
        
        return buffer.toString();        
    }
    
    /**
     * @see Object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Fields are appended back to back with no separator between them.
        sb.append("Frequency : "+m_frequency);
        sb.append("Start DateTime : "+(m_dateTime==null?"":m_dateTime.toString()));
        sb.append("Last Run DateTime : "+(m_lastRunTime==null?"":m_lastRunTime.toString()));
        return sb.toString();
    }    
}
