/*
 * Checks level loading, shooting, scrolling and enemy fire in HyperspaceGame by driving it
 * directly from the tests. Each test gets a game from Host.start, holds its monitor while working,
 * and calls Host.play to load a level before changing state. The map, tile masks, object table and
 * the window bounds objectStart, objectEnd and worldY are static fields, so each test reloads a
 * level first. The tests then change that state and call frame, fire or the updater's methods
 * themselves.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LevelTest
{
   @Test
   public void levelsLoadTheirOwnSectionMapWavesAndMasks() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         assertEquals("Planet 1: the ice moons", game.planetStatus);
         assertEquals("/tiles1.png", game.planetFile);
         assertEquals("/aliens1.png", game.alienName);
         assertEquals(40, game.bgBlue);
         // On level 1, tile 1 has cell (4,4) of its mask set and tile 6 has it clear.
         assertEquals(1, HyperspaceGame.tileMasks[1][4][4]);
         assertEquals(0, HyperspaceGame.tileMasks[6][4][4]);

         // level 7 is the second level of planet 2, with colours of its own
         Host.play(game, 7);
         assertEquals("Planet 2: the gas giant", game.planetStatus);
         assertEquals("/tiles2.png", game.planetFile);
         assertEquals(38, game.bgRed);
         assertEquals(4, game.bgGreen);
         assertEquals(46, game.bgBlue);
         assertEquals("none", game.bgType);
         assertEquals(1, HyperspaceGame.tileMasks[14][4][4]);
         // Row 100 of the level 7 map has a non-zero entry in column 0.
         assertTrue(HyperspaceGame.levelMap[100][0] > 0);

         // two waves, each marker with two rows of four type-10 rows below it
         assertEquals(2, game.attackWave);
         // Wave start positions are in pixels, 32 per map row: the marker rows 52 and 132 give
         // 1664 and 4224.
         assertEquals(52 * 32, game.waveStartY[1]);
         assertEquals(132 * 32, game.waveStartY[2]);
         // Counts the type-10 objects above the second marker, which belong to the first wave.
         int formation = 0;
         for(int e = 0; e < game.enemyTotal; e++)
         {
            if(HyperspaceGame.objects[e][2] == 10 && HyperspaceGame.objects[e][1] < 132 * 32)
            {
               // Each group of four sits one 32-pixel row lower, so subtracting that leaves
               // 53*32+12 = 1708. For example, the sixth (formation 5) has y 1740.
               assertEquals(53 * 32 + 12, HyperspaceGame.objects[e][1] - (formation / 4) * 32);
               // Column 4 holds each object's place in the formation, 0 to 7, in table order.
               assertEquals(formation++, HyperspaceGame.objects[e][4]);
            }
         }
         // Two rows of four.
         assertEquals(8, formation);
         assertEquals(game.enemyTotal - 1, HyperspaceGame.objectStart);
      }
   }

   @Test
   public void aShotDamagesAnEnemyAndScoresAndAWallStopsIt() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         // Takes over the first object in the window and sets its x, y, type 14 and column 5 to
         // 21.
         int e = HyperspaceGame.objectStart;
         int[] row = HyperspaceGame.objects[e];
         row[0] = 80;
         row[1] = HyperspaceGame.worldY + 60;
         row[2] = 14;
         row[5] = 21;
         game.score = 0;
         // The shot's x is given on screen, so the camera offset is taken off the world x. Plus 4
         // puts it inside the enemy.
         game.fire(row[0] - HyperspaceGame.cameraX + 4, row[1] + 20, 1);
         game.shots[0].update();
         game.shots[0].update();
         assertFalse(game.shots[0].alive);
         // One hit takes column 5 from 21 to 20.
         assertEquals(20, row[5]);
         assertEquals(400, game.score);

         // column 0 is wall all the way up
         HyperspaceGame.flashTimer = 0;
         game.fire(2, HyperspaceGame.worldY + 100, 1);
         game.shots[0].update();
         assertFalse(game.shots[0].alive);
         assertEquals(10, HyperspaceGame.flashTimer);
         // The wall hit adds no points.
         assertEquals(400, game.score);
      }
   }

   @Test
   public void scrollingBringsMapRowsIntoTheObjectWindow() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         int start = HyperspaceGame.objectStart;
         int worldY = HyperspaceGame.worldY;
         for(int i = 0; i < 300; i++) game.frame();
         // 300 frames moved worldY back by 600, 2 pixels a frame.
         assertEquals(worldY - 600, HyperspaceGame.worldY);
         // objectStart moved down by more than 2 as rows entered.
         assertTrue(HyperspaceGame.objectStart < start - 2);
         // every row that has come into view is in the window
         for(int e = 0; e < HyperspaceGame.objectStart; e++) assertTrue(HyperspaceGame.objects[e][1] < HyperspaceGame.worldY);
      }
   }

   @Test
   public void type3MovesAndFiresEvery12Frames() throws Exception
   {
      HyperspaceGame game = Host.start();
      synchronized(game)
      {
         Host.play(game, 1);
         // A startTimer of 1 lets the updater run its enemies on each call.
         game.startTimer = 1;
         int[] row = HyperspaceGame.objects[0];
         row[0] = 80;
         row[1] = HyperspaceGame.worldY + 100;
         row[2] = 3;
         row[5] = 1;
         row[10] = 0;
         // Narrows the window to object 0, so only this enemy moves or fires.
         HyperspaceGame.objectStart = 0;
         HyperspaceGame.objectEnd = 1;
         // After 11 updates, the type-3 enemy has moved up but not fired.
         for(int i = 0; i < 11; i++) game.updater.updateEntities();
         assertEquals(0, active(game));
         assertTrue(row[1] < HyperspaceGame.worldY + 100);
         // The 12th update gives the first bullet, and the next 12 give the second.
         game.updater.updateEntities();
         assertEquals(1, active(game));
         for(int i = 0; i < 12; i++) game.updater.updateEntities();
         assertEquals(2, active(game));
      }
   }

   /**
    * Counts the set flags among the first slotCount enemy bullet slots.
    */
   private static int active(HyperspaceGame game)
   {
      int n = 0;
      for(int i = 0; i < game.slotCount; i++) if(game.enemyBulletActive[i]) n++;
      return n;
   }
}
