/*
 * Runnable that feeds one push packet into whichever series the view is showing and then redraws
 * it. Exactly one series gets the data: the multi-day series when multiDay is set, otherwise the
 * extended or the minute series depending on useExtended. pointCount is then copied from that
 * series so later drawing and index math use the new length.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;

final class DataUpdateTask implements Runnable
   {
       DataUpdateTask(FenshiView fenshiView, MainPushDataBase pushData, ItemKey itemKey)
       {
           view = fenshiView;
           data = pushData;
           request = itemKey;
       }

       public final void run()
       {
           // A null packet or key, or a failed select, drops the update with no pulse and no
           // redraw.
           if(data != null && request != null && data.select(request))
           {
               // The pulse starts before the series check, so it runs even when no series takes
               // the data.
               view.startPulse();
               if(view.multiDay)
               {
                   view.multiDayData.appendPushData(data);
                   view.multiDayData.setItemKey(request);
                   view.pointCount = view.multiDayData.getPointCount();
               } else
               if(view.useExtended && view.extendedData != null)
               {
                   view.extendedData.appendPushData(data);
                   view.extendedData.setItemKey(request);
                   view.pointCount = view.extendedData.getDataSize();
                   view.postInvalidate();
               } else
               if(!view.useExtended && view.minuteData != null)
               {
                   view.minuteData.appendPushData(data);
                   view.minuteData.setItemKey(request);
                   view.pointCount = view.minuteData.getDataSize();
               }
               view.postInvalidate();
           }
       }

       final MainPushDataBase data;
       final ItemKey request;
       final FenshiView view;
   }
