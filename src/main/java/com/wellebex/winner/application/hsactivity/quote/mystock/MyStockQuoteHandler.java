/*
 * Handles the reply to an information request for a MyStockInformationView. It hides the loading
 * indicator on finish and on success. When the status matches, it parses the payload as a
 * FileNotice and sets the view's paging fields. It then fills five parallel string arrays and
 * passes the notice to applyInfoResult, or shows a no-data message. StockItemClickListener later
 * reads those arrays and pageSizeHint to open its popup.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.FileNotice;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.ResponseHandler;

final class MyStockQuoteHandler extends ResponseHandler {
	final MyStockInformationView view;

	MyStockQuoteHandler(MyStockInformationView view){
		this.view = view;
	}
	@Override
	public final void onFinished()
	  {
	    // The context must be a HsMainActivity or an AbstractActivity. Any other type makes the
	    // cast throw ClassCastException.
	    if ((this.view.getContext() instanceof HsMainActivity))
	      ((HsMainActivity)this.view.getContext()).hideLoading();
	    else
	      ((AbstractActivity)this.view.getContext()).dismissProgressDialog();
	  }

	  @Override
	  public final void onSuccess(Message msg)
	  {
	    if ((this.view.getContext() instanceof HsMainActivity))
	      ((HsMainActivity)this.view.getContext()).hideLoading();
	    else
	      ((AbstractActivity)this.view.getContext()).dismissProgressDialog();
	    ProtocolMessage response = (ProtocolMessage)msg.obj;
	    // For any other status, this handler does nothing beyond hiding the loading indicator.
	    if (response.getStatus() == 50891)
	    {
	      FileNotice notice = new FileNotice(response.getPayload());
	      notice.beforeFirst();
	      view.pageSizeHint = notice.getRowCount();
	      // A row count of at least pageStep + 1 means another page exists. The notice is then
	      // trimmed to pageStep rows, for example 20 when pageStep is 20.
	      if (view.pageSizeHint >= view.pageStep + 1)
	      {
	    	view.hasNextPage = true;
	        notice.setRowCount(view.pageStep);
	        view.pageSizeHint = view.pageStep;
	      }
	      else
	      {
	        view.hasNextPage = false;
	      }
	      // Every new result resets the selected item to the first one.
	      view.pageOffsetHint = 0;
	      // A notice without data leaves the five arrays holding whatever they held before.
	      if (notice.hasData())
	      {
	        // The arrays are sized from the count after trimming, so they hold every
	        // displayed row.
	        view.titleArray = new String[view.pageSizeHint];
	        view.summaryArray = new String[view.pageSizeHint];
	        view.dateArray = new String[view.pageSizeHint];
	        view.sourceArray = new String[view.pageSizeHint];
	        view.urlArray = new String[view.pageSizeHint];
	        for (int i = 0; i < view.pageSizeHint; ++i)
	        {
	          // Rows are read by index with moveTo, from 0 up to the trimmed pageSizeHint.
	          notice.moveTo(i);
	          view.titleArray[i] = String.valueOf(notice.getIndexNo());
	          view.summaryArray[i] = notice.getTitle();
	          view.dateArray[i] = String.valueOf(notice.getSendDate());
	          view.sourceArray[i] = notice.getGroup();
	          view.urlArray[i] = notice.getFilepath();
	        }
	      }
	      // The count is read after trimming, so at most pageStep rows are passed on.
	      if (notice.getRowCount() > 0)
	    	MyStockInformationView.applyInfoResult(view, notice);
	      else
	    	view.showMessage("无数据");
	    }
	  }
}
