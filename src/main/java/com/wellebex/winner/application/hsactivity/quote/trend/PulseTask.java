/*
 * Timer task that animates a fading, widening ring at the view's touch point. On each tick it
 * updates the alpha and radius, builds a new gradient shader on pulsePaint and redraws only the
 * area around the point.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.TimerTask;

final class PulseTask extends TimerTask
   {
       PulseTask(FenshiView fenshiView)
       {
           view = fenshiView;
       }

       // Fades and widens the ring around the touch point, restarting once the alpha runs out
       public final void run()
       {
           // Negative touch coordinates mean there is no touch point, and the tick does nothing.
           if(view.touchX >= 0 && view.touchY >= 0)
           {
               view.pulseMax -= 50;
               view.highlightRadius = 5 + view.highlightRadius;
               // From a reset (alpha 200, radius 10), the ticks give 150/15, 100/20, 50/25 and
               // 0/30. The next tick drops alpha to -50, which resets it, so one cycle is five
               // ticks.
               if(view.pulseMax < 0)
               {
                   view.pulseMax = 200;
                   view.highlightRadius = 10;
               }
               RadialGradient radialgradient = new RadialGradient(view.touchX, view.touchY, view.highlightRadius, 0x7fffffff, 0xff328deb, android.graphics.Shader.TileMode.REPEAT);
               view.pulsePaint.setShader(radialgradient);
               view.pulsePaint.setAlpha(view.pulseMax);
               // The 60-pixel square around the point holds the largest radius of 30.
               view.postInvalidate(view.touchX - 30, view.touchY - 30, view.touchX + 30, view.touchY + 30);
           }
       }

       final FenshiView view;
   }
