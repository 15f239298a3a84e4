/*
 * Plays a level to its top to test the hyperspace stage: the flight begins with 20 rows ahead, a
 * shot hits a row ahead, a planet cell counts once however often it is hit, and clearing the disc
 * or 600 frames at the planet starts the next level. Level 26 is checked to load map 1, with its
 * objects sped up.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HyperspaceTest
{
   @Test
   public void theTopOfTheMapStartsTheFlightAndAShotMeetsARowAhead() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         game.attackWave = 0;
         // worldY reaches 0 in this frame, which ends the level and starts the flight.
         HyperspaceGame.worldY = 2;
         game.frame();
         assertEquals("hyperspace", game.state);
         int ahead = 0;
         for(int e = 0; e < HyperspaceGame.maxObjects; e++)
         {
            if(HyperspaceGame.objects[e][5] > 0 && HyperspaceGame.worldY - HyperspaceGame.objects[e][1] >= 1) ahead++;
         }
         // startHyperspace places exactly 20 rows, all ahead of the ship.
         assertEquals(20, ahead);

         int[] row = HyperspaceGame.objects[0];
         int health = row[5];
         // Lines the ship up laterally with row 0, 40 ahead.
         HyperspaceGame.shipX = row[0];
         game.score = 0;
         Host.press(game, Canvas.FIRE);
         for(int i = 0; i < 4; i++) game.frame();
         assertEquals(100, game.score);
         assertEquals(health - 1, row[5]);
      }
   }

   @Test
   public void aPlanetCellScoresOnce() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         toPlanet(game, 1);
         // The ship's centre, 8 pixels into its box, lands on planet x + 44, which is column 5;
         // the crosshair lands on row 5.
         HyperspaceGame.shipX = game.planetX + 44 - 8;
         game.crosshairY = game.planetY + 44;
         game.score = 0;
         for(int shot = 0; shot < 2; shot++)
         {
            Host.press(game, Canvas.FIRE);
            for(int i = 0; i < 25; i++) game.frame();
         }
         // A hit cell changes from 1 to 2, and the second shot counts no new cell.
         assertEquals(2, game.collisionGrid[5][5]);
         assertEquals(200, game.score);
         assertEquals(1, game.gridCellsHit);
      }
   }

   @Test
   public void theStageEndsIntoTheNextLevelAndMapsRepeatFasterPastLevel25() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         toPlanet(game, 1);
         for(int r = 0; r < game.collisionGrid.length; r++)
         {
            // No intact cell is left, so the next frame ends the stage.
            for(int c = 0; c < game.collisionGrid[r].length; c++) if(game.collisionGrid[r][c] == 1) game.collisionGrid[r][c] = 2;
         }
         game.frame();
         assertEquals(2, game.levelNumber);
         assertEquals("intro", game.state);

         // the timer ends it too; level 26 is map 1 with its objects sped up
         toPlanet(game, 25);
         // startPlanet reset startTimer, so it passes 600 on the 601st frame.
         for(int i = 0; i < 601; i++) game.frame();
         assertEquals(26, game.levelNumber);
         // (26 - 1) % 25 + 1 = 1, so map 1 is loaded again.
         assertEquals("Planet 1: the ice moons", game.planetStatus);
         int e = 0;
         while(HyperspaceGame.objects[e][2] != 3 || HyperspaceGame.objects[e][5] == 0) e++;
         // The first live type-3 object shows a column 8 value of 10 at level 26.
         assertEquals(10, HyperspaceGame.objects[e][8]);
      }
   }

   // the level played up to its planet
   private static void toPlanet(HyperspaceGame game, int level)
   {
      Host.play(game, level);
      game.attackWave = 0;
      // This frame ends the level and starts the flight at worldY 600.
      HyperspaceGame.worldY = 2;
      game.frame();
      // Setting 6 makes the next frame call startPlanet and bring worldY down to 4.
      HyperspaceGame.worldY = 6;
      game.frame();
   }
}
