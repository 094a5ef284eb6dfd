/*
 * Runnable that puts a string into the volume-eye text view. It does nothing if that view is still
 * null, that is, before setup has bound it.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

final class SetTextTask implements Runnable
   {

       public final void run()
       {
           if(view.textView != null)
               view.textView.setText(text);
       }

       final VolumeEyeMainView view;
       final String text;

       SetTextTask(VolumeEyeMainView volumeeyemainview, String s)
       {
           view = volumeeyemainview;
           text = s;
       }
   }
