/*
 * Three static send methods for text, image and audio, all with empty bodies.
 */
package com.dradano.im.ui;

public class UIMessageManager {
	
	
	public static void sendTextMsg() {
	}
	
	public static void sendImageMsg() {
	}
	
	public static void sendAudioMsg() {
	}
	
}
