package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.FileNotice;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * Handles the news-list response for MyStockInformationView: hides loading, fills the parallel
 * arrays and renders the page.
 */
final class MyStockQuoteHandler extends ResponseHandler {
	final MyStockInformationView view;

	MyStockQuoteHandler(MyStockInformationView paramMyStockInformationView){
		this.view=paramMyStockInformationView;
	}
	@Override
	public final void onFinished()
	  {
	    // The context is cast to AbstractActivity whenever it is not HsMainActivity; any other
	    // context type throws ClassCastException.
	    if ((this.view.getContext() instanceof HsMainActivity))
	      ((HsMainActivity)this.view.getContext()).hideLoading();
	    else
	      ((AbstractActivity)this.view.getContext()).dismissProgressDialog();
	  }

	  @Override
	  public final void onSuccess(Message paramMessage)
	  {
	    if ((this.view.getContext() instanceof HsMainActivity))
	      ((HsMainActivity)this.view.getContext()).hideLoading();
	    else
	      ((AbstractActivity)this.view.getContext()).dismissProgressDialog();
	    ProtocolMessage localProtocolMessage = (ProtocolMessage)paramMessage.obj;
	    // Only status 50891 is handled; any other status is silently ignored after loading is
	    // hidden.
	    if (localProtocolMessage.getStatus() == 50891)
	    {
	      FileNotice localFileNotice = new FileNotice(localProtocolMessage.getPayload());
	      localFileNotice.beforeFirst();
	      view.pageSizeHint = localFileNotice.getRowCount();
	      // A row count of at least pageStep + 1 means another page exists. The notice is then
	      // trimmed to pageStep rows, for example 20 when pageStep is 20.
	      if (view.pageSizeHint >= view.pageStep + 1)
	      {
	    	view.hasNextPage = true;
	        localFileNotice.setRowCount(view.pageStep);
	        view.pageSizeHint = view.pageStep;
	      }
	      else
	      {
	        view.hasNextPage = false;
	      }
	      view.pageOffsetHint = 0;
	      if (localFileNotice.hasData())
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
	          localFileNotice.moveTo(i);
	          view.titleArray[i] = String.valueOf(localFileNotice.getIndexNo());
	          view.summaryArray[i] = localFileNotice.getTitle();
	          view.dateArray[i] = String.valueOf(localFileNotice.getSendDate());
	          view.sourceArray[i] = localFileNotice.getGroup();
	          view.urlArray[i] = localFileNotice.getFilepath();
	        }
	      }
	      // The row count is read after trimming, so an empty payload shows the no-data message.
	      if (localFileNotice.getRowCount() > 0)
	    	MyStockInformationView.applyInfoResult(view, localFileNotice);
	      else
	    	view.showMessage("无数据");
	    }
	  }
}
