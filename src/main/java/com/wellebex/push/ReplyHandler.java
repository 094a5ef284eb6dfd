/*
 * Under RequestSender.lock, sorts each reply by the value of indexOf("5"). Code 620705 goes
 * straight to the pending queue. Otherwise, a reply whose "11" value equals sessionId becomes
 * lastReply, and other replies are queued only for a fixed set of codes. Every path except 620705
 * ends with notifyAll on that lock.
 */
package com.wellebex.push;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.subscribe.RequestSender;

public final class ReplyHandler extends MessageHandler
{	
	//会话id
	public int sessionId = 0;
	//上一次请求的回包
	public MessageSession lastReply = null;
	
	@Override
	public final void handleMessage(ProtocolMessage msg)
	{
		synchronized (RequestSender.lock)
		{
			MessageSession reply = (MessageSession)msg;
			int errorNo = reply.indexOf("5");
			
			if (errorNo == 620705)
				ConnectionManager.pending.offer(reply);
			else 
			{
				if (this.sessionId == reply.indexOf("11"))
					this.lastReply = reply;
				else
				{
					boolean putInRequests = true;
					
					// For example, code 620708 under another session id is queued, while 620704 is
					// discarded.
					switch (errorNo)
					{
						case 620701:
						case 620702:
						case 620703:
						case 620705:
						case 620706:
						case 620708:
						case 620715:
							putInRequests = true;
							break;
						default:
							putInRequests = false;
					}
					
					if (putInRequests)
						ConnectionManager.pending.offer(reply);
				}
				
				// Reached only when the code is not 620705, so replies routed straight to the
				// queue wake no waiters.
				RequestSender.lock.notifyAll();
			}
		}
	}
}
