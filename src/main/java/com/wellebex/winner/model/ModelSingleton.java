/*
 * Creates one stateless instance eagerly and returns it from getInstance.
 */
package com.wellebex.winner.model;

public final class ModelSingleton {

	private static ModelSingleton instance = new ModelSingleton();

	private ModelSingleton() {
	}

	public static ModelSingleton getInstance() {
		return instance;
	}
}
