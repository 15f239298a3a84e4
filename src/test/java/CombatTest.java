/*
 * Drives the running game by hand through frame(), holding its monitor so the game thread's
 * synchronized frames cannot run between steps. Host.start reuses one emulated instance, and much
 * of the state is static, so each test first reloads level 1 through Host.play. The tests cover
 * enemy shots costing lives, pick-ups, extra lives, escorts and an attack wave.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CombatTest
{
   @Test
   public void enemyShotsCostLivesUntilTheGameIsOver() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         game.lives = 2;
         game.weaponMode = 4;
         // A still shot 4 pixels inside the ship's box, so the next frame's hit test finds it.
         game.spawnEnemyShot(3, HyperspaceGame.shipX + 4, HyperspaceGame.shipWorldY + 4, 0, 0, 0, 255, 0);
         game.frame();
         assertEquals(1, game.lives);
         assertEquals(1, game.weaponMode);
         // loseLife clears every enemy shot, which is why slot 0 is free.
         assertFalse(game.enemyBulletActive[0]);

         // unhurt for a while after a hit
         game.spawnEnemyShot(3, HyperspaceGame.shipX + 4, HyperspaceGame.shipWorldY + 4, 0, 0, 0, 255, 0);
         // unhurtTimer is 40 after the first hit, so this shot is not tested.
         game.frame();
         assertEquals(1, game.lives);
         game.unhurtTimer = 0;
         // With the timer forced to 0, the second hit takes the last life.
         game.frame();
         assertEquals("gameover", game.state);
         // Host.press presses and releases; the press bit still reaches this frame.
         Host.press(game, Canvas.FIRE);
         game.frame();
         assertEquals("menu", game.state);
      }
   }

   @Test
   public void pickUpsAndPointsRaiseTheWeaponBringEscortsAndGiveLives() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         int[] row = HyperspaceGame.objects[HyperspaceGame.objectStart];
         // Kind 2 is below 5, so it raises the weapon from 1 to 2.
         lay(row, 2);
         game.frame();
         assertEquals(2, game.weaponMode);
         assertEquals(0, row[6]);

         game.weaponMode = 6;
         lay(row, 1);
         game.frame();
         assertEquals(6, game.weaponMode);

         lay(row, 5);
         game.frame();
         // Kind 5 starts the escort timer and leaves the weapon alone.
         assertEquals(6, game.weaponMode);
         assertTrue(game.escortTimer > 0);

         // every 10000 points give a life
         game.lives = 3;
         // Above 10000, so one life is given and 50 points are kept.
         game.extraLifePoints = 10050;
         game.frame();
         assertEquals(4, game.lives);
         assertEquals(50, game.extraLifePoints);
      }
   }

   @Test
   public void aKillDuringEscortTimerBecomesAnEscortThatFiresWithTheShip() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         game.startTimer = 1;
         game.escortTimer = 100;
         int e = HyperspaceGame.objectStart;
         int[] row = HyperspaceGame.objects[e];
         row[0] = 80;
         row[1] = HyperspaceGame.shipWorldY - 60;
         row[2] = 0;
         row[5] = 1;
         row[6] = 0;
         // A shot fired 20 pixels below the row, in screen x, so two updates bring it onto the
         // row.
         game.fire(row[0] - HyperspaceGame.cameraX + 4, row[1] + 20, 1);
         game.shots[0].update();
         game.shots[0].update();
         // Killed while escortTimer runs, the row turns into type 18 in escort position 0.
         assertEquals(18, row[2]);
         assertEquals(0, row[4]);
         assertTrue(HyperspaceGame.escortSlots[0]);

         game.weaponMode = 2;
         Host.press(game, Canvas.FIRE);
         // The ship fires kind 2 here, so only an escort shot is kind 1.
         game.frame();
         // The pending escort shot is used up within this frame.
         assertFalse(game.shotPending[0]);
         int escortShots = 0;
         for(int i = 0; i < game.shots.length; i++) if(game.shots[i].alive && game.shots[i].kind == 1) escortShots++;
         assertEquals(1, escortShots);
      }
   }

   @Test
   public void aWaveHaltsTheScrollUntilItsRowsAreGone() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         game.startTimer = 1;
         // Two pixels above the wave's start, so one scroll step of 2 reaches it.
         HyperspaceGame.worldY = game.waveStartY[2] + 2;
         HyperspaceGame.shipWorldY = HyperspaceGame.worldY + 180;
         // Widens the object window to every row, so all of the wave's rows are seen.
         HyperspaceGame.objectStart = 0;
         game.frame();
         assertTrue(HyperspaceGame.waveActive);
         assertEquals(0, HyperspaceGame.planetKills);
         game.frame();
         // The scroll stays halted while the wave runs.
         assertEquals(game.waveStartY[2], HyperspaceGame.worldY);
         // with many kills in the wave every row in view dives
         HyperspaceGame.planetKills = 60;
         game.frame();
         // Type-10 rows in view get column 9 set to 100.
         for(int e = 0; e < game.enemyTotal; e++) if(HyperspaceGame.objects[e][2] == 10 && HyperspaceGame.objects[e][1] >= HyperspaceGame.worldY) assertEquals(100, HyperspaceGame.objects[e][9]);

         for(int e = 0; e < game.enemyTotal; e++) if(HyperspaceGame.objects[e][2] == 10) HyperspaceGame.objects[e][5] = 0;
         game.frame();
         assertFalse(HyperspaceGame.waveActive);
         // The wave index counts down from 2 to 1.
         assertEquals(1, game.attackWave);
         game.frame();
         // The scroll resumes by one step of 2.
         assertEquals(game.waveStartY[2] - 2, HyperspaceGame.worldY);
      }
   }

   // a pick-up of that kind under the ship
   private static void lay(int[] row, int kind)
   {
      row[0] = HyperspaceGame.shipX;
      row[1] = HyperspaceGame.shipWorldY;
      row[5] = 0;
      row[6] = kind;
   }
}
