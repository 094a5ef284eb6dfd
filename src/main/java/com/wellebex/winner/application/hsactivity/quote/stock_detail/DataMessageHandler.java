/*
 * Dispatches network replies for the stock detail screen by the status code of each
 * ProtocolMessage, decoding the payload into the matching packet type and pushing it into the
 * activity's stock model, head view, detail view and list. Most cases only refresh views, but
 * several chain further requests: the 1039 quote reply sends the breaker or code-table request and
 * the server-date query, and the 2306 reply either schedules when the head view's vcmCasLayout is
 * hidden or sends the trade-day and repo requests. Shared state lives in activity fields this
 * handler reads and writes, such as extraText, extraInfo, timeStamp, requestInfo and bondRequest,
 * and the Hong Kong branch of 2306 relies on values the 2066 case stores.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Message;
import android.view.View;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.HkBreakerPacket;
import com.wellebex.protocol.packet.HkCodeTablePacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MinuteTrendPacket;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.RealtimeDataV2Message;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class DataMessageHandler extends ResponseHandler {
	final StockDetailActivity	activity;

	DataMessageHandler( StockDetailActivity activity ){
		this.activity = activity;
	}

	@Override
	public final void onSuccess( Message msg ){
		// Anything that is not a ProtocolMessage, null included, is ignored; status codes with no
		// case below fall out of the switch with no effect.
		if( msg.obj == null || !( msg.obj instanceof ProtocolMessage ) ){
			return;
		}
		ProtocolMessage ln = (ProtocolMessage) msg.obj;
		switch( ln.getStatus() ){
		case 306:
			ResponsePacket tradeDayPacket = new ResponsePacket( ln.getPayload() );
			String marketType = tradeDayPacket.getString( "market_type" ); //$NON-NLS-1$
			String tradeDay = tradeDayPacket.getString( "istrade_day" ); //$NON-NLS-1$
			// The trade-day flag is kept only when the reply's market_type equals the stock's
			// quote kind written as a decimal string, e.g. kind 1 matches "1"; any other market
			// clears it to empty before the time text is redrawn.
			if( marketType.equals( String.valueOf( this.activity.stock.getQuoteKind() ) ) ){
				this.activity.isTradeDay = tradeDay;
			} else {
				this.activity.isTradeDay = ""; //$NON-NLS-1$
			}
			this.activity.updateTimeText();
			break;
		case 307:
			ResponsePacket repoPacket = new ResponsePacket( ln.getPayload() );
			this.activity.detailView.updateColligate( repoPacket );
			break;
		case 769:
			TrendPacket trendData = new TrendPacket( ln.getPayload() );
			this.activity.detailView.updateQuote( trendData );
			break;
		case 779:
			MinuteTrendPacket minuteData = new MinuteTrendPacket( ln.getPayload() );
			this.activity.detailView.updateQuote( minuteData );
			break;
		case 513:
			SnapshotQuote snapshotQuotePacket = new SnapshotQuote( ln.getPayload() );
			// Applied only when the snapshot carries data and select finds this stock's quote in
			// it; the cached percent text is cleared to null alongside the new price and lot size.
			if( snapshotQuotePacket.getPacketData() != null && snapshotQuotePacket.select( this.activity.stock.getQuote() ) ){
				this.activity.stock.setCurrentPrice( snapshotQuotePacket.getNewPrice() );
				this.activity.stock.setPercentText( null );
				this.activity.stock.setQuantity( snapshotQuotePacket.getLotSize() );
				this.activity.headView.onStockQuoteReceived( this.activity.stock, snapshotQuotePacket );
				this.activity.detailView.updateTick( snapshotQuotePacket );
			}
			break;
		case 527:
			RealtimeDataMessage realtimePacket = new RealtimeDataMessage( ln.getPayload() );
			if( realtimePacket.getPacketData() != null && realtimePacket.select( this.activity.stock.getQuote() ) ){
				this.activity.stock.setCurrentPrice( realtimePacket.getNewPrice() );
				// Forex kinds also take their base price from this packet's getAvgOrderSize.
				if( StringUtils.isForexKind( this.activity.stock.getQuoteKind() ) ){
					this.activity.stock.setBasePrice( realtimePacket.getAvgOrderSize() );
				}
				this.activity.stock.setQuantity( realtimePacket.getLotSize() );
				this.activity.stock.setPercentText( null );
				this.activity.headView.onStockQuoteReceived( this.activity.stock, realtimePacket );
				this.activity.detailView.updateTick( realtimePacket );
			}
			break;
		case 4623:
			RealtimeDataV2Message realtimeData = new RealtimeDataV2Message( ln.getPayload() );
			if( realtimeData.getPacketData() != null && realtimeData.select( this.activity.stock.getQuote() ) ){
				this.activity.stock.setCurrentPrice( realtimeData.getNewPrice() );
				this.activity.stock.setQuantity( realtimeData.getLotSize() );
				this.activity.stock.setPercentText( null );
				this.activity.headView.onStockQuoteReceived( this.activity.stock, realtimeData );
				// Unlike the 513 and 527 cases, the tick update for this packet is handed to the
				// UI thread through DetailUpdateRunnable instead of being called directly.
				this.activity.runOnUiThread( new DetailUpdateRunnable( this, realtimeData ) );
			}
			break;
		case 554:
			QuoteResponse quotePacket = new QuoteResponse( ln.getPayload() );
			// The five-level quote view is updated only when findRecord locates this stock in the
			// reply.
			if( quotePacket.findRecord( this.activity.stock.getQuote() ) ){
				this.activity.detailView.updateFiveQuote( quotePacket );
			}
			break;
		case 1794:
			LeadingIndexChart indexChartPacket = new LeadingIndexChart( ln.getPayload() );
			this.activity.detailView.updateQuote( indexChartPacket );
			break;
		case 5009:
			// List replies are dropped unless getRetryCount equals the id PollTask last stored in
			// requestId, so a reply to an older poll never replaces the list.
			if( this.activity.requestId != ln.getRetryCount() ){
				break;
			}
			// The adapter reads quoteSnapshot directly, so it must be stored before
			// notifyDataSetChanged for the new rows to show.
			this.activity.quoteSnapshot = new DdxQueryResponse( ln.getPayload() );
			this.activity.tabView.setContent( this.activity.listContainer );
			this.activity.listAdapter.notifyDataSetChanged();
			break;
		case 2066:
			this.activity.requestInfo = new HkBreakerPacket( ln.getPayload() );
			// Breaker data is used only when at least one row came back; both the start and end
			// times come from the first item alone.
			if( this.activity.requestInfo.getRowCount() > 0 ){
				long tempStamp = this.activity.requestInfo.getFirstItem().getEndTime();
				this.activity.extraText = String.valueOf( tempStamp );
				this.activity.extraInfo = String.valueOf( this.activity.requestInfo.getFirstItem().getStartTime() );
				// Times are held as HHmmss digits; a five-digit value such as 93000 lacks its
				// leading zero and becomes "093000", so the fixed substrings below line up.
				if( this.activity.extraText.length() == 5 ){
					this.activity.extraText = "0" + this.activity.extraText; //$NON-NLS-1$
				}
				if( this.activity.extraInfo.length() == 5 ){
					this.activity.extraInfo = "0" + this.activity.extraInfo; //$NON-NLS-1$
				}
				// Converts the end time to seconds since midnight: "093000" gives 9*3600 + 30*60 +
				// 0 = 34200.
				this.activity.timeStamp = Long.parseLong( this.activity.extraText.substring( 0, 2 ) ) * 3600 + Long.parseLong( this.activity.extraText.substring( 2, 4 ) ) * 60
						+ Long.parseLong( this.activity.extraText.substring( 4, 6 ) );

				// A TimeShareHistoryReport query for the stock is then sent with the activity's
				// dataHandler as its callback.
				TimeShareHistoryReport dateQuery = new TimeShareHistoryReport();
				dateQuery.setCode( this.activity.stock.getQuote() );

				ProtocolMessage query = new MessagePacket();
				query.setResponse( dateQuery );
				NetworkManager.sendEnvelope( query, this.activity.dataHandler );
			}
			break;
		case 2068:
			this.activity.bondRequest = new HkCodeTablePacket( ln.getPayload() );
			// An empty code table hides vcmCasLayout (8 is View.GONE); otherwise SetDataRunnable
			// binds the table to the head view through this handler's post.
			if( this.activity.bondRequest.getRowCount() <= 0 ){
				this.activity.headView.vcmCasLayout.setVisibility( 8 );
			} else {
				this.post( new SetDataRunnable( this ) );
			}
			break;
		case 2306:
			TimeShareHistoryReport dateResult = new TimeShareHistoryReport( ln.getPayload() );
			// needsRefresh picks one of two uses of this reply: false drives the vcmCasLayout
			// timer for Hong Kong codes, true treats the reply as server time and sends the
			// follow-up requests.
			if( !this.activity.needsRefresh ){
				this.activity.dismissProgressDialog();
				if( StringUtils.isHongKongCode( this.activity.stock.getQuote() ) ){
					// getTotalVolume is used here as a time in epoch seconds, as the
					// multiplication by 1000 for Date shows.
					long totalVolume = dateResult.getTotalVolume();
					long delayMs = 0L;
					// With no time in the reply, the delay falls back to the whole span from
					// extraInfo to extraText: start "093000" and end "100000" give 36000 - 34200 =
					// 1800 seconds.
					if( totalVolume <= 0 ){
						delayMs = Long.parseLong( this.activity.extraText.substring( 0, 2 ) ) * 3600 + Long.parseLong( this.activity.extraText.substring( 2, 4 ) ) * 60
								+ Long.parseLong( this.activity.extraText.substring( 4, 6 ) ) - ( Long.parseLong( this.activity.extraInfo.substring( 0, 2 ) ) * 3600
								+ Long.parseLong( this.activity.extraInfo.substring( 2, 4 ) ) * 60 + Long.parseLong( this.activity.extraInfo.substring( 4, 6 ) ) );
					}
					Date queryTime = new Date( totalVolume * 1000 );
					SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMddHHmmss" );//$NON-NLS-1$
					String formatDate = formatter.format( queryTime );
					// Keeps only the HHmmss part, in the device's default time zone since none is
					// set on this formatter, and converts it to seconds since midnight too.
					String formatTime = formatDate.substring( 8, formatDate.length() );
					long tempTimeStamp = Long.parseLong( formatTime.substring( 0, 2 ) ) * 3600 + Long.parseLong( formatTime.substring( 2, 4 ) ) * 60
							+ Long.parseLong( formatTime.substring( 4, 6 ) );
					// Once the current HHmmss is past the end time in extraText, compared as plain
					// numbers (e.g. 101500 > 100000), the layout is hidden at once; otherwise the
					// breaker rows are bound and a delayed hide is scheduled.
					if( !( StringUtils.isEmpty( (CharSequence) this.activity.extraText ) ) && Long.parseLong( formatTime ) > Long.parseLong( this.activity.extraText ) ){
						this.activity.headView.vcmCasLayout.setVisibility( 8 );
					} else {
						this.post( new PositionUpdateRunnable( this ) );
						if( totalVolume > 0 ){
							// With a real time, the delay is the seconds left until the end: end
							// 36000 minus 09:58:20 (35900) gives 100, so the layout hides after
							// 100000 ms.
							delayMs = this.activity.timeStamp - tempTimeStamp;
						}
						this.activity.dataHandler.postDelayed( new HideViewRunnable( this ), delayMs * 1000 );
					}
				}
			} else {
				// Here the same value is taken as server time, reported to the activity through
				// onServerTime before the trade-day request is built from it.
				long dateValue = dateResult.getTotalVolume() * 1000;
				Date stockDate = new Date( dateValue );

				StockDetailActivity.onServerTime( this.activity, stockDate );

				ResponsePacket request = new ResponsePacket( 104, 306 );
				SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMdd" );//$NON-NLS-1$
				// The query day is formatted in GMT+8 whatever the device zone, and the same
				// formatter is reused for baseDate below.
				formatter.setTimeZone( TimeZone.getTimeZone( "GMT+8" ) ); //$NON-NLS-1$
				request.setString( "q_day", formatter.format( stockDate ) );//$NON-NLS-1$
				request.setString( "market_type", String.valueOf( this.activity.stock.getQuoteKind() ) ); //$NON-NLS-1$
				TradeRequests2.sendCommandNoForce( request, this.activity.dataHandler );
				// The repo request is sent only when showBondPledgeRepo is "1" and the stock is a
				// pledge repo; addDayNumber is the last three characters of the stock code, e.g.
				// "ABC123" gives "123", so the code must be at least three characters long.
				if( "1".equals( this.activity.showBondPledgeRepo ) && StringUtils.isPledgeRepo( this.activity.stock ) ){

					String code = this.activity.stock.getStockCode();
					ResponsePacket requestPacket = new ResponsePacket( 104, 307 );
					requestPacket.setString( "marketType", String.valueOf( this.activity.stock.getQuoteKind() ) ); //$NON-NLS-1$
					requestPacket.setString( "baseDate", formatter.format( stockDate ) ); //$NON-NLS-1$
					requestPacket.setString( "addDayNumber", code.substring( code.length() - 3, code.length() ) ); //$NON-NLS-1$
					TradeRequests2.sendCommandNoForce( requestPacket, this.activity.dataHandler );
				}
				this.activity.dismissProgressDialog();
			}
			break;
		case 1039:
			QuoteMessage quoteData = new QuoteMessage( ln.getPayload() );
			if( quoteData.getPacketData() != null && quoteData.selectByCode( this.activity.stock.getQuote() ) ){
				// A non-zero sequence replaces updateTimeText with a fixed suspended-trading
				// label.
				this.activity.stock.setSequence( quoteData.getLevel() );
				if( this.activity.stock.getSequence() != 0 ){
					this.activity.updateTimeText = "停牌中"; //$NON-NLS-1$
					// 仅当顶部状态文本可见时更新
					if( this.activity.statusText.getVisibility() == View.VISIBLE ){
						this.activity.statusText.setText( this.activity.updateTimeText );
					}
				}
				this.activity.stock.setStockCode( quoteData.getName() );
				this.activity.stock.setTimestamp( quoteData.getTimestamp() );
				// Forex and futures kinds store getTurnoverRate as their base price; every other
				// kind stores getVolume as the previous close.
				if( StringUtils.isForexKind( this.activity.stock.getQuoteKind() ) || StringUtils.isFuturesKind( this.activity.stock.getQuoteKind() ) ){
					this.activity.stock.setBasePrice( quoteData.getTurnoverRate() );

				} else {
					this.activity.stock.setPreviousClose( quoteData.getVolume() );
				}
				if( StringUtils.isBondKind( this.activity.stock.getQuoteKind() ) ){
					this.activity.stock.setMarket( quoteData.getSymbol() );
				}

				this.activity.updateTitle();
				this.activity.headView.onFutureQuoteReceived( this.activity.stock, quoteData );
				this.activity.detailView.updateOrderBook( quoteData );
				if( StringUtils.isForexKind( this.activity.stock.getQuoteKind() ) ){
					this.activity.bottomMenu.updateStock( this.activity.stock );
				}
				// Exactly one follow-up is sent here: the code-table request for bond repos when
				// showBondPledgeRepo is "1", otherwise the breaker request.
				if( "1".equals( this.activity.showBondPledgeRepo ) && StringUtils.isBondRepo( this.activity.stock ) ){
					TradeRequests2.requestCodeTable( this.activity.stock.getQuote(), this.activity.dataHandler );
				} else {
					TradeRequests2.requestHkBreaker( this.activity.stock.getQuote(), this.activity.dataHandler );
				}
				// On the first load the server date is queried; later quote replies request the
				// news summary instead.
				if( this.activity.isFirstLoad ){
					TradeRequests2.queryServerDate( this.activity.stock.getQuote(), this.activity.dataHandler );
				} else {
					this.activity.requestNewsSummary();
				}
			}

			break;
		}
	}

	@Override
	public final void onFinished(){
	}
}
