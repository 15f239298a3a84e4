/*
 * Plain stand-in for the Nokia UI API's Sound, which no registry serves: the phone's speaker is a
 * device that is not here. It holds only the members SoundBank calls, keeps the state (play makes
 * it playing, stop makes it stopped) and the gain, and makes no noise.
 */
package com.nokia.mid.sound;

public class Sound
{
   public static final int FORMAT_TONE = 1;
   public static final int SOUND_STOPPED = 1;
   private static final int SOUND_PLAYING = 0;

   private int state = SOUND_STOPPED;
   private int gain;

   public Sound(byte[] data, int type) { }

   public void setGain(int gain) { this.gain = gain; }

   public int getState() { return state; }

   public void play(int loop) { state = SOUND_PLAYING; }

   public void stop() { state = SOUND_STOPPED; }
}
