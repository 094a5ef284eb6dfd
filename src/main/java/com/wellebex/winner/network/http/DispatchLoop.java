/*
 * Runs on the executor's thread. Each pass waits on the shared lock until a request is queued,
 * executes that request, passes the result to its callback and then pauses.
 */
package com.wellebex.winner.network.http;

final class DispatchLoop implements Runnable {
	final AsyncHttpExecutor client;
	DispatchLoop(AsyncHttpExecutor e) {
		client = e;
	}

	@Override
	public final void run() {
		while (client.running) {
			// block until a request is queued
			if (client.requestQueue.size() == 0) {
				synchronized (client.lock) {
					if (client.requestQueue.size() == 0) {
						try {
							client.lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}

			if (client.requestQueue.size() > 0) {
				// pop on a Stack serves the most recently enqueued request first.
				final PendingRequest req = (PendingRequest) client.requestQueue
						.pop();
				final HttpResponse response = client.executeRequest(req.request);
				if (req.callback != null) {
					try {
						// Called even when the response data is null. If onSuccess throws, the
						// same callback receives onFailure with that exception.
						req.callback.onSuccess(response);
					} catch (Exception e) {
						req.callback.onFailure(e);
					}
				}
			}
			try {
				// The 200 ms pause follows every pass, so no more than about five requests start
				// per second.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
