/*
 * Runs one subscription session with a server: a handshake, subscribe requests, in-order delivery
 * of numbered publications through a 64-slot reorder window, acks, and reconnect after idling.
 * Each subscription moves between three maps keyed by request id: awaitingResponses (sent, no
 * reply yet), activeSubscriptions (confirmed, receiving publications) and dormantSubscriptions
 * (active ones set aside at reconnect and resent on a timer). waitForResult sends the handshake
 * and blocks until onMessage handles the reply, and only a successful reply sets started. tick
 * must then be called periodically to drive handshake retries, dormant resends, idle reconnect and
 * delayed acks.
 */
package com.wellebex.session;

import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.push.ConnectionManager;
import com.wellebex.exception.ProcessException;
import com.wellebex.exception.SessionException;
import com.wellebex.listener.MessageListener;
import com.wellebex.listener.RequestHandler;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.subscribe.ParamMap;
import com.wellebex.subscribe.RequestSender;
import com.wellebex.subscribe.TopicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscribeSession implements RequestHandler {
	public int sessionId=0;
	public int serial=0;

	/**
	 * A power of two, so WINDOW_MASK (63) wraps slot indexes: (63 + 1) & 63 = 0. Half of
	 * WINDOW_SCAN (32) is the pending count above which an ack is sent at once.
	 */
	private static final int WINDOW_SIZE=64;
	private static final int WINDOW_SCAN=WINDOW_SIZE;
	private static final int WINDOW_MASK=WINDOW_SIZE-1;
	
	/**
	 * Slot windowHead holds the publication numbered nextSeq, and slot (windowHead + k) & 63 holds
	 * nextSeq + k when it arrives early.
	 */
	MessageSession window[]=new MessageSession[WINDOW_SIZE];
	private Object guard=new Object();
	public int windowHead=0;
	public int ackCount=0;
	public int nextSeq=0;
	private static final int CONNECT=0;
	private static final int HANDSHAKE=1;
	private static final int NORMAL=2;
	private int state=CONNECT;
	/**
	 * Ticks without any incoming message before a reconnect; the handshake reply replaces it with
	 * its own value plus 50.
	 */
	private int maxIdle=200;
	private int idleTicks=0;
	private int pendingCount=0;
	private int flushCount=0;
	private Object signal=new Object();
	private int result=0;
	private boolean started=false;
	private int requestCounter=0;
	/**
	 * Guarded by activeLock, awaitingResponses by awaitingLock and dormantSubscriptions by
	 * dormantLock.
	 */
	public Map<Integer, TopicMatcher> activeSubscriptions=new HashMap<Integer, TopicMatcher>();
	private Object activeLock= new Object();
	public Map<Integer, TopicMatcher> awaitingResponses=new HashMap<Integer, TopicMatcher>();
	private Object awaitingLock= new Object();
	public Map<Integer, TopicMatcher> dormantSubscriptions=new HashMap<Integer, TopicMatcher>();
	private Object dormantLock=new Object();
	private int pingTicks=0;
	private int resendTicks=0;
	/**
	 * Counts reconnects and is ORed into the top bits of sessionId.
	 */
	private int epoch=0;
	private String loginName;
	private String keys[];
	private MessageListener listener;

	public SubscribeSession( String loginName, MessageListener listener) {
		sessionId = ConnectionManager.nextSequence();
		this.loginName = loginName;
		this.listener = listener;
		for ( int i = 0; i < WINDOW_SIZE; ++i )
			window[i] = null;
	}
	@Override
	public final int process(Packet packet) throws SessionException{
		int code;
		TopicInfo info = ConnectionManager.handler.findTopic(packet.getTopic());
		if ( info == null )
			return -101;
		if ( !packet.isDone() ) {
			code = findSubscription(packet);
			if ( code > 0 )
				return code;
		}
		MessageSession req = newRequestMessage( packet );
		if ( req == null )
			return -102;
		req.setStrings("9",keys);
		// Reads back the request id that buildSubscribeMessage wrote as the first entry of field
		// "91".
		String[] ret=req.getStrings("91");
		int requestId = Integer.parseInt(ret[0]);
		// Registered before the send, so publications for this id that arrive ahead of the answer
		// are buffered in the entry's pendingMessages instead of being answered with a topic
		// message.
		registerPendingRequest( info.status, requestId, packet);
		MessageSession ans;
		try {
			ans = RequestSender.sendSync(req,3000);
		} catch (ProcessException e) {
			throw new SessionException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+e.getDetailMessage());
		}
		if ( ans != null ){
			code = ans.getPriority();
			   // Any nonzero priority drops the pending entry, and only priority 1 is mapped to
			   // -104.
			   if(code!=0){
				  	 removePendingRequest(requestId);
				  	if(code==1){
						return -104;
					}
				}else{
			// A done packet clears every active subscription, and other packets clear only those
			// that TopicMatcher.matches reports, before the answered request is made active.
			if ( packet.isDone() ) {
				synchronized(activeLock){
					activeSubscriptions.clear();
				}
			}
			else {
				removeMatching(packet);
			}
			code=completeRequest(requestId,ans);
			}
		}
		else
			code = -103;
		return code;
	}


	/**
	 * The reply is handled in onMessage under message type 620705 with "89" equal to 2.
	 */
	private int sendHandshake() {
		MessagePacket msg = new MessagePacket();

		msg.setInt( "5", 620705 );
		msg.setFlags( 0 );

		msg.setString( "95", loginName );
		msg.setInt( "89", 1 );

		msg.setStrings("90",new String[]{String.valueOf(sessionId),"0","0","0"});

		state = HANDSHAKE;

		RequestSender.send(msg);
		return 0;
	}
	public final void tick(){
		// started is set only by a successful handshake reply, so nothing runs before that.
		if ( !started )
			return;

		if ( state != NORMAL ) {
			++pingTicks;
			// After a reconnect, the handshake is resent on every 101st tick until a reply
			// restores NORMAL.
			if ( pingTicks > 100 ) {
				sendHandshake();
				pingTicks = 0;
			}
		}
			if ( state == NORMAL ) {
			++idleTicks;
			++resendTicks;
			// Every 21st tick each dormant entry is rebuilt under its old id and re-registered; it
			// stays dormant until a success response calls removeDormant.
			if ( resendTicks > 20 ) {
				// resend all dormant requests
				if ( state == NORMAL && dormantSubscriptions.size() > 0 ) {
					synchronized( dormantLock ) {
						for (Map.Entry<Integer, TopicMatcher> entry : dormantSubscriptions.entrySet()) {
						    Integer key= entry.getKey();
						    TopicMatcher value= entry.getValue();
							MessageSession msg=buildSubscribeMessage( value.packet,key);
							registerPendingRequest( value.packet.getStatus(), key, value.packet );
							sendMessage( msg );
						}
					}
				}

				resendTicks = 0;
			}
			// No message for more than maxIdle ticks drops the session back to CONNECT and resets
			// all window and ack counters.
			if ( idleTicks > maxIdle ) {
				state = CONNECT;
				++epoch;

				// The handler registered under the old id is moved to the new id.
				SubscribeSession sess=ConnectionManager.sender.handlers.get(sessionId);
				ConnectionManager.sender.handlers.remove(sessionId);
				// tag the session id with the reconnect epoch
				sessionId|=epoch<<28;
				if(sess!=null){
				ConnectionManager.sender.handlers.put(sessionId,sess);
				}
				serial = 0;
				windowHead = 0;
				ackCount = 0;
				nextSeq = 0;
				maxIdle = 0;
				idleTicks = 0;
				pendingCount = 0;
				flushCount = 0;
				for ( int i = 0; i < WINDOW_SIZE; ++i )
					window[i] = null;
				synchronized(activeLock){
					// Active subscriptions become dormant so the periodic resend re-subscribes
					// them after reconnect.
					for (Map.Entry<Integer, TopicMatcher> entry : activeSubscriptions.entrySet()) {
					    Integer k= entry.getKey();
					    TopicMatcher v= entry.getValue();
					    dormantSubscriptions.put(k,v);
					}
					activeSubscriptions.clear();
				}
				
				synchronized(awaitingLock){
					// Replies to requests cleared here later make completeRequest return -105.
					awaitingResponses.clear();
				}
			}
			else if ( pendingCount > 0 ) {
				// flushCount grows once per tick while publications are unacked, so the ack goes
				// out on the second such tick.
				if ( ++flushCount > 1 )
					sendAck();
			}
		}
	}

	@Override
	public final int resolveCode(int seq) {
		int code;
		if(!activeSubscriptions.containsKey(seq))
			code=-106;
		else{
			TopicMatcher proxy=activeSubscriptions.get(seq);
			MessageSession req=buildTopicMessage(seq,proxy.topic,proxy.packet.getParams());
			sendMessage(req);
			activeSubscriptions.remove(seq);
			code=0;
		}
		return code;
	}
	public final void onMessage(MessageSession message){
		// Any incoming message counts as activity for the idle check in tick.
		idleTicks = 0;
		switch ( message.indexOf("5") ) {
		case 620701:	// request_rsp
			{
				int c = message.getPriority();
				
				String[] dps=message.getStrings("91");
				int seq = Integer.parseInt(dps[0]);
				// A success reply clears any dormant copy and promotes the awaiting entry; a
				// failure only drops the awaiting entry.
				if ( c == 0) {
					removeDormant( seq );
					completeRequest( seq, message );
				}
				else {
					removePendingRequest( seq );
				}
			}
			break;

		case 620703:
			{
				message.getLength();
				// The message is sent back with this session's id and serial in "90".
				message.setStrings("90",new String[]{String.valueOf(sessionId),String.valueOf(serial)});
				RequestSender.send(message);
			}
			break;

		case 620705:
			switch ( Integer.parseInt(message.getString("89")) ) {
			case 2:
				// A repeat reply while already NORMAL only resends the resume, without resetting
				// counters or notifying waiters.
				if ( state == NORMAL ) {
					sendResume( false);
					return;
				}
				else {
					long code = message.indexOf("7");
					// A nonzero "7" becomes the result waitForResult returns; zero loads serial,
					// keys and the idle limit, e.g. pars[5] of "200" gives maxIdle 250.
					if ( code != 0 )
						result = (int)code;
					else {
						String[] pars=message.getStrings("90");
						serial = Integer.parseInt(pars[0]);
						maxIdle = Integer.parseInt(pars[5]);
						maxIdle += 50;
						keys=message.getStrings("10");
						result = 0;
						state = NORMAL;
						sendResume( true);
						started = true;
					}
					synchronized( signal ) {
						// Wakes waitForResult on success and on failure.
						signal.notify();
					}

					if ( code == 0 ) {
						Record rec = message.getRecordList().getRecord(0);
						if ( rec != null ) {
							// Each record names a topic and up to 16 filter values that are
							// re-subscribed with fresh request ids.
							for ( rec.beforeFirst(); rec.hasNext(); ) {
								rec.next();
								String topic = rec.getString("TopicName");
								String[] filters=new String[16];
								filters[0]=rec.getString("FilterFValue1");
								filters[1]=rec.getString("FilterFValue2");
								filters[2]=rec.getString("FilterFValue3");
								filters[3]=rec.getString("FilterFValue4");
								filters[4]=rec.getString("FilterFValue5");
								filters[5]=rec.getString("FilterFValue6");
								filters[6]=rec.getString("FilterFValue7");
								filters[7]=rec.getString("FilterFValue8");
								filters[8]=rec.getString("FilterFValue9");
								filters[9]=rec.getString("FilterFValue10");
								filters[10]=rec.getString("FilterFValue11");
								filters[11]=rec.getString("FilterFValue12");
								filters[12]=rec.getString("FilterFValue13");
								filters[13]=rec.getString("FilterFValue14");
								filters[14]=rec.getString("FilterFValue15");
								filters[15]=rec.getString("FilterFValue16");
								if(topic!=null){
								TopicInfo info=ConnectionManager.handler.findTopic(topic);
								if(info!=null){
								Packet packet=new Packet();
								packet.setTopic(topic);
								for(int i=0;i<16;i++){
									String key=info.filterFields[i];
									// Filters are taken in order and the first null or empty key
									// or value ends the list, so later ones are ignored.
									if(key!=null&&filters[i]!=null&&key.length()>0&&filters[i].length()>0){
									   packet.putParam(key, filters[i]);
									}else{
										break;
									}
								}
								packet.clearPending();
								int reqId = nextRequestId();
								MessageSession req = buildSubscribeMessage(packet, reqId);
								registerPendingRequest( info.status, reqId, packet );
							   sendMessage(req);
								}}
							}
						}
					}
				}
				return;
			}
			return;

		case 620706:	// pub
			{
				
				String[] dps=message.getStrings("90");
				// With both numbering fields empty, the publication skips the window and goes
				// straight to the listener.
				if ( dps[2].length() <= 0 && dps[3].length() <=0) {
					message.getString("88");
				
					listener.onMessage(message);
					return;
				}
				
				int seq = Integer.parseInt(dps[2]);
				// Stores the expected message at the head and drains consecutive filled slots.
				// Example: nextSeq 10, head 3, seq 12 earlier stored in slot 5; seq 10 lands in
				// slot 3 and is delivered, slot 4 is empty, so the drain stops with nextSeq 11 and
				// head 4.
				if ( seq == nextSeq ) {
					
					window[windowHead]=message;
					int start = windowHead;
					do {
						if ( window[windowHead] == null)
							break;
						MessageSession msg = window[windowHead];
						String topic = msg.getString( "88" );
						msg.indexOf("93");
						// Entry 4 of "90" is the request id the publication belongs to.
						int sq=Integer.parseInt(msg.getStrings("90")[4]);

						synchronized(activeLock){
							if(activeSubscriptions.containsKey(sq)){
								TopicMatcher proxy=activeSubscriptions.get(sq);
								boolean match=false;
								// Delivered only when the topic equals the subscription's topic or
								// one of the sub-topics gathered by completeRequest.
								if(proxy.topic.equals(topic)){
									match=true;
								}else{
									
									for(int i=0,size=proxy.subTopics.size();i<size;i++){
										String key=proxy.subTopics.get(i);
										if(key.equals(topic)){
											match=true;
											break;
										}
									}
								}
								if(match){
									listener.onMessage(msg);
								}
							}else{
								synchronized(awaitingLock){
									if(awaitingResponses.containsKey(sq)){
									// Subscription still awaiting its response: held until
									// completeRequest delivers it.
									awaitingResponses.get(sq).pendingMessages.add(msg);
									}else{
										sendMessage(buildTopicMessage(sq,topic,new ParamMap()));
									}
								}
							}
						}
						

						window[windowHead] = null;
						++nextSeq;
						windowHead = (windowHead + 1) & WINDOW_MASK;
					

						++pendingCount;
						if(pendingCount > WINDOW_SCAN / 2 ) 
							sendAck();	// send immediate ack
					}
					while ( windowHead != start );
					return;
				}

				

				// An early message is parked at its offset from the head; one more than 64 ahead
				// is dropped without an ack.
				if ( nextSeq < seq ) {
					int offset = seq - nextSeq;
					if ( offset <= WINDOW_SIZE ) {
						int offs = (offset + windowHead) & WINDOW_MASK;
						window[offs] = message;
						++pendingCount;
						if ( pendingCount > WINDOW_SCAN / 2 ) 
							sendAck();	// send immediate ack
					}
					return;
				}

				// A sequence below nextSeq is a repeat, answered with an immediate ack.
				sendAck();
			}
			return;
			case 620715:
			{
				String[] pars = message.getStrings("91");
				int requestId=Integer.parseInt(pars[0]);
				synchronized(activeLock){
					// Removes the active subscription named by the first entry of "91".
					if(activeSubscriptions.containsKey(requestId)){
						activeSubscriptions.get(requestId);
						message.getErrorInfo();
						activeSubscriptions.remove(requestId);
					}
				}
			}
			return;
		}

	}

	
	/**
	 * With resume true it enters NORMAL and restarts ackCount and nextSeq at 1; with false it only
	 * resends the message.
	 */
	private int sendResume(boolean resume) {
		MessagePacket msg = new MessagePacket();

		msg.setInt( "5", 620705 );
		msg.setFlags( 1 );
		msg.setInt( "89", 3);

		msg.setStrings("90",new String[]{String.valueOf(sessionId),String.valueOf(serial),"1","1"});
		msg.setStrings("9",keys);
		RequestSender.send(msg);
		if ( resume ) {
			state = NORMAL;
			ackCount = 1;
			nextSeq = 1;
		}

		return 0;
	}

	/**
	 * Reports ackCount and nextSeq, then resets both counters that trigger acks in tick and in the
	 * publication path.
	 */
	private int sendAck() {
		MessagePacket msg = new MessagePacket();

		msg.setInt( "5", 620706 );
		msg.setFlags( 1 );
		msg.setInt( "89", 5 );
		msg.setStrings("90",new String[]{String.valueOf(sessionId),String.valueOf(serial),String.valueOf(ackCount),String.valueOf(nextSeq)});
		sendMessage( msg );

		pendingCount = 0;
		flushCount = 0;

		return 0;
	}
	/**
	 * Returns -107 on timeout, otherwise result: 0 on success or the handshake reply's nonzero "7"
	 * code.
	 */
	public final int waitForResult(){
		synchronized( signal ) {
			sendHandshake();
			long start=System.currentTimeMillis();
			try {
				signal.wait(5000);
			} catch (InterruptedException e) {
				// elapsed time is checked below
			}
			// A wait that returns early, or that is interrupted, still reports result. Only 5000
			// ms or more elapsed counts as a timeout. The handshake is sent while the signal lock
			// is held, so the reply's notify cannot come before the wait starts.
			if(System.currentTimeMillis()-start>=5*1000)
				return -107;
		}
		return result;
	}

	private void sendMessage(MessageSession msg) {
		// keys stays null until a successful handshake reply sets it.
		msg.setStrings("9",keys);
		RequestSender.send(msg);
	}

	//匹配订阅
	private int findSubscription(Packet packet){
		// Returns the id of an active subscription with a matching topic, matching params and
		// equal payload, or -1. A subscription "a.b" also matches packet topic "a.b.c", because
		// the character right after the prefix must be '.'.
		synchronized(activeLock){
			int code = -1;
			for (Map.Entry<Integer, TopicMatcher> entry : activeSubscriptions.entrySet()) {
			    TopicMatcher v= entry.getValue();
			    boolean topicMatch;
				String t=packet.getTopic();
			    if(t==v.topic||t.equals(v.topic)){
			    	topicMatch=true;
			    }else if(t.indexOf(v.topic)==0&&t.charAt(v.topic.length()-1+1)=='.'){
			    	topicMatch=true;
			    }else{
			    	topicMatch=false;
			    }
				if( topicMatch
						&& v.packet.getParams().matches( packet.getParams() )
						&& Arrays.equals( v.packet.getPayload(), packet.getPayload() ) ) {
					code =entry.getKey();
					break;
				}
			}
			return code;
		}
	}

	/**
	 * Ids start at 1 and are shared by process and the handshake re-subscriptions; this locks the
	 * session object itself, not the map locks.
	 */
	private synchronized int nextRequestId() {
		++requestCounter;
		return requestCounter;
	}

	private MessageSession newRequestMessage( Packet packet) {
		return buildSubscribeMessage( packet, nextRequestId());
	}

	private MessageSession buildSubscribeMessage(Packet packet, int requestId) {
		String topic = packet.getTopic();
		TopicInfo inf = ConnectionManager.handler.findTopic(topic);
		// Stamps the topic's status on the packet, which is then sent in field "87".
		packet.setStatus( inf.status );


		packet.getParams().getSize();
		packet.clearPending();

		MessageSession msg=new MessagePacket();
		msg.setInt("5",620701);
		msg.setFlags(0);
		msg.setString( "95", loginName );
		msg.setString( "88", packet.getTopic() );
		msg.setInt( "87", packet.getStatus() );
		if(packet.getPayload()!=null)
		msg.setBytes( "92", packet.getPayload() );
		msg.setStrings( "90", new String[]{String.valueOf(sessionId),String.valueOf(serial)} );
		if ( packet.getParams().getSize() > 0 ) {
			// Field "94" has 20 slots: 0 to 15 hold values at the position of their filter field,
			// and params with no filter field go as key/value pairs into 16 to 19, so at most two
			// fit. With filterFields ["code", ""] and params {code=1, x=2}, slot 0 is "1", 16 is
			// "x" and 17 is "2".
			String[] arr=new String[20];
			int i = 16;
			for(Map.Entry<String, String> item:packet.getParams().params.entrySet()){
				String key=item.getKey();
				String value=item.getValue();
				boolean match=false;
				for ( int j = 0; j < 16 && inf.filterFields[j].length()>0; ++j ) {
					
					if ( key.equals(inf.filterFields[j])) {
						arr[j]=value;
						match=true;
						break;
					}
				}
				if(!match && i < 20 ){
					
						arr[i]=key;
						++i;
						arr[i]=value;
						++i;
				}
			}
			msg.setStrings("94",arr);
		}

		// Field "91" holds request id, retry count if above zero, buffer if non-empty, done flag
		// and pending flag; unset slots stay null.
		String[] reqs=new String[5];
		reqs[0]=String.valueOf(requestId);
		if(packet.retryCount>0){
			reqs[1]=String.valueOf(packet.retryCount);
		}
		if(packet.getBuffer().length()>0)
		  reqs[2]=packet.getBuffer();
		if(packet.isDone()){
			reqs[3]="1";
		}else{
			reqs[3]="0";
		}
		if(packet.isPending()){
			reqs[4]="1";
		}else{
			reqs[4]="0";
		}
		msg.setStrings( "91", reqs );

		return msg;
	}
	/**
	 * Fills "94" the same way as buildSubscribeMessage, but "91" carries only the id and no
	 * payload or status is sent.
	 */
	private MessageSession buildTopicMessage(int seq, String topic,ParamMap params ) {
		MessageSession msg=new MessagePacket();
		msg.setInt("5",620702);
		msg.setFlags(0);
	
		msg.setString( "95", loginName );
		msg.setString( "88", topic );


		msg.setStrings( "90",new String[]{String.valueOf(sessionId),String.valueOf(serial)} );
		msg.setStrings( "91", new String[]{String.valueOf(seq)} );

		TopicInfo inf = ConnectionManager.handler.findTopic(topic);
		if ( params.getSize() > 0 ) {

			String arr[]=new String[20];
			int i = 16;
			for(Map.Entry<String, String> item:params.params.entrySet()){
				boolean match=false;
				String key=item.getKey();
				String value=item.getValue();
				for(int j=0;j<16 && inf.filterFields[j].length()>0;j++){
					if ( key.equals(inf.filterFields[j])) {
						arr[j]=value;
						match=true;
						break;
					}
				}
				if(!match && i < 20 ){
					arr[i]=key;
						++i;
						arr[i]=value;
						++i;
				}
			}
			msg.setStrings("94",arr);
		}

		return msg;
	}
	
	/**
	 * Returns -1 and keeps the existing entry when the id is already awaiting; callers ignore the
	 * result.
	 */
	private int registerPendingRequest( int status, int seq, Packet packet) {
		
		synchronized(awaitingLock){
			if(awaitingResponses.containsKey(seq)){
				return -1;
			}else{
				TopicMatcher value=new TopicMatcher();
				value.status=status;
				value.topic=packet.getTopic();
				value.packet=packet;
				awaitingResponses.put(seq, value);
				return 0;
			}
		}
	}
	
	private int removePendingRequest( int seq) {
		
		synchronized(awaitingLock){
			if( !awaitingResponses.containsKey(seq))
				return -1;
			awaitingResponses.remove(seq);
			return 0;
		}
	}
	private int removeDormant( int id ) {
		synchronized(dormantLock){
			if( !dormantSubscriptions.containsKey(id))
				return -1;
			dormantSubscriptions.remove(id);
			return 0;
		}
	}


	private void removeMatching( Packet packet) {
		// Keys are collected first and removed afterwards, since removing while iterating a
		// HashMap throws ConcurrentModificationException.
		List<Integer> deletion=new ArrayList<Integer>();
		synchronized(activeLock){
			for (Map.Entry<Integer, TopicMatcher> entry :activeSubscriptions.entrySet()) {
			    	TopicMatcher proxy=entry.getValue();
			    	if(proxy.matches(packet)){
			    		deletion.add( entry.getKey());
			    	}
			}
			if(deletion.size()>0){
				for(int i=0;i<deletion.size();i++){
					activeSubscriptions.remove(deletion.get(i));
				}
			}
		}
	}
	/**
	 * Returns -105 if the id is no longer awaiting, e.g. after a reconnect cleared the map;
	 * otherwise makes the entry active under the same id and returns seq.
	 */
	private int completeRequest(int seq,MessageSession msg) {
		long result=msg.indexOf("93");
		TopicMatcher proxy;
		synchronized(awaitingLock){
			if(awaitingResponses.containsKey(seq)){
				proxy=awaitingResponses.get(seq);
				awaitingResponses.remove(seq);
			}else{
				return -105;
			}
		}
		synchronized(activeLock){
			Record row=msg.getRecordList().getRecord(0);
			if(row!=null){
				for(row.beforeFirst();row.hasNext();){
					row.next();
					// These topics are later accepted as matches for this subscription's
					// publications.
					String topic = row.getString("lpTopicName");
					proxy.subTopics.add(topic);
				}
			}

			// State 0 only when the packet is pending and "93" is not 1; otherwise 1.
			if ( proxy.packet.isPending() && result != 1)
				proxy.state = 0;
			else
				proxy.state = 1;

			
			activeSubscriptions.put(seq, proxy);

			// deliver the messages that arrived before the response
			if ( proxy.pendingMessages.size() > 0 ) {
				int size=proxy.pendingMessages.size();
				List<MessageSession> wMsgList=proxy.pendingMessages;

				for(int i=0;i<size;i++){
					MessageSession wMsg;
					wMsg=wMsgList.get(i);
					wMsg.getString("88");
					
					listener.onMessage(wMsg);
				}
				wMsgList.clear();
			}
		}
		return seq;
	}
}
