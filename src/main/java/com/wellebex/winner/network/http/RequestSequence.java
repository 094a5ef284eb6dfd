/*
 * Assigns each request an id from a static counter shared by all instances, and holds a status
 * that reset sets to 100.
 */
package com.wellebex.winner.network.http;

public final class RequestSequence {
	private static int nextId = 100;
	private int id;
	private int status;
	
	public RequestSequence() {
		id = nextId++;
		// ids cycle within 100..499
		if (id >= 500) {
			nextId = 100;
			id = 100;
		}
	}
	
	public final void reset() {
		status = 100;
	}
	
	public final int getId(){return id;}
	public final int getStatus(){return status;}
}
