/*
 * Checks the menu, the sound and volume settings, starting a new game, pausing and exiting. Most
 * tests hold the game's monitor, queue keys with Host.press and run frame to apply them. The
 * current screen is kept in the static Vogon.screen, which exit clears. The gain helper reads the
 * private sounds array of SoundBank and the gain of its first entry by reflection.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest
{
   @Test
   public void startShowsTheMenuWithSoundOn() throws Exception
   {
      // a fresh start, whatever ran before
      if(Vogon.screen != null) Vogon.screen.midlet.exitGame(true);
      HyperspaceGame game = Host.start();
      // Waits up to 40 polls of 50 ms, about 2 seconds, for the screen to be shown.
      for(int i = 0; i < 40 && !game.isShown(); i++) Thread.sleep(50);
      assertTrue(game.isShown());
      assertEquals("menu", game.state);
      assertEquals("1.0.0", game.midlet.version);
      assertTrue(HyperspaceGame.soundOn);
   }

   @Test
   public void soundAndVolumeItemsChangeTheSettings() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         game.state = "menu";
         game.menuIndex = 0;
         boolean before = HyperspaceGame.soundOn;
         // DOWN from item 0 selects the sound item, and FIRE toggles it once the frame runs.
         Host.press(game, Canvas.DOWN);
         Host.press(game, Canvas.FIRE);
         game.frame();
         assertEquals(!before, HyperspaceGame.soundOn);
         Host.press(game, Canvas.FIRE);
         game.frame();
         assertEquals(before, HyperspaceGame.soundOn);

         Host.press(game, Canvas.DOWN);
         game.frame();
         int volume = game.volume;
         Host.press(game, Canvas.FIRE);
         game.frame();
         // Volume cycles 0, 1, 2: a FIRE at 2 gives 0.
         assertEquals((volume + 1) % 3, game.volume);
         // The gain follows the volume as 100, 170 or 240.
         assertEquals(100 + game.volume * 70, gain());
      }
   }

   @Test
   public void startItemBeginsANewGameFromLevelOne() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         // a game left behind on planet 2, with points, a life lost and a raised weapon
         Host.play(game, 7);
         game.score = 1234;
         game.lives = 1;
         game.weaponMode = 4;
         game.state = "menu";
         game.menuIndex = 0;
         // FIRE on item 0 starts a game, which resets level, score, lives and weapon.
         Host.press(game, Canvas.FIRE);
         game.frame();
         assertEquals("intro", game.state);
         assertEquals(1, game.levelNumber);
         assertEquals("Planet 1: the ice moons", game.planetStatus);
         assertEquals(0, game.score);
         assertEquals(3, game.lives);
         assertEquals(1, game.weaponMode);

         // A second FIRE leaves the intro for play.
         Host.press(game, Canvas.FIRE);
         game.frame();
         assertEquals("playing", game.state);
      }
   }

   @Test
   public void pauseHoldsTheGameUntilAKey() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         game.midlet.pauseApp();
         game.frame();
         assertTrue(game.paused);
         // A second frame without a key keeps the game paused.
         game.frame();
         assertTrue(game.paused);
         Host.press(game, Canvas.LEFT);
         game.frame();
         assertFalse(game.paused);
      }
   }

   @Test
   public void exitClearsTheScreen() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         game.state = "menu";
         game.menuIndex = 0;
         // UP from the first item selects exit.
         Host.press(game, Canvas.UP);
         Host.press(game, Canvas.FIRE);
         game.frame();
      }
      assertNull(Vogon.screen);
      // Host.start still returns a game after the exit.
      assertNotNull(Host.start());
   }

   // the gain the SoundBank gave its first sound
   private static int gain() throws Exception
   {
      Field sounds = SoundBank.class.getDeclaredField("sounds");
      sounds.setAccessible(true);
      // The bank held in HyperspaceGame.sound, and its first sound.
      Object sound = ((Object[]) sounds.get(HyperspaceGame.sound))[0];
      Field gain = sound.getClass().getDeclaredField("gain");
      gain.setAccessible(true);
      return gain.getInt(sound);
   }
}
