/*
 * Runs the whole game as one MIDP canvas: a thread calls frame() about every 50 ms and then
 * repaint(), and frame() dispatches on the state string to the menu, the intro, the scrolling
 * stage, the hyperspace stage or the game-over screen. Key events only set bits in keysHeld and
 * keysPressed, and the frame reads and clears them, so input is handled between frames. The
 * scrolling stage moves the view up a 200-row tile map, runs the shared object rows through
 * EntityUpdater, moves shots and enemy shots and tests the ship for hits. Reaching the map top
 * starts the hyperspace flight, then a planet disc of cells, and clearing it or running out of
 * time loads the next level. Most game state is static and is read and written in place by the
 * helper classes.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game screen: runs the frame loop on its own thread, reads the keys, draws, and holds the
 * state that LevelLoader, EntityUpdater, Projectile and Projector read and write.
 */
public class HyperspaceGame extends Canvas implements Runnable
{
   // Object rows: 0 world x, 1 world y, 2 type, 3 explosion counter, 4 slot, 5 health, 6 pick-up
   // kind, 7 frame, 8 dx, 9 dy, 10 per-type counter, 11 altitude.
   public static int maxObjects = 180;
   public static int[][] objects = new int[180][12];
   /**
    * The object window runs from max(objectStart, 0) up to objectEnd, exclusive; play, shipHit,
    * waveLeft and drawPlay only look at rows inside it.
    */
   public static int objectStart;
   public static int objectEnd;
   /**
    * Tile numbers by [map row][map column]; 0 is no tile.
    */
   public static int[][] levelMap = new int[200][6];
   /**
    * An 8 by 8 mask per tile number; shipHit reads only the centre entry [4][4].
    */
   public static byte[][][] tileMasks = new byte[20][8][8];
   public static int[] tileFlags = new int[20];
   // source box of each sprite id on the sprite sheet
   public static int[] spriteOffsetX = new int[40];
   public static int[] spriteOffsetY = new int[40];
   public static int[] spriteW = new int[40];
   public static int[] spriteH = new int[40];
   public static int[][] spriteIndex = new int[40][2];
   /**
    * World y of the view's top during play; in the hyperspace stage it is a distance counter that
    * runs down from 600.
    */
   public static int worldY;
   public static int cameraX;
   /**
    * World x during play, but screen x in the hyperspace stage.
    */
   public static int shipX;
   public static int shipWorldY;
   public static int shipSpeed = 4;
   public static boolean waveActive;
   public static int planetKills;
   public static int bonusKills;
   public static int escortCount;
   /**
    * Radius of the hit ring, counted down once per frame; hitX and hitY hold its centre.
    */
   public static int flashTimer;
   public static int hitX;
   public static int hitY;
   /**
    * Filled escort positions; fire copies them into shotPending.
    */
   public static boolean[] escortSlots = new boolean[4];
   public static SoundBank sound;
   public static boolean soundOn;

   public Vogon midlet;
   /**
    * One of "menu", "intro", "playing", "hyperspace" or "gameover"; frame and paint both switch on
    * it.
    */
   public String state = "menu";
   public boolean paused;
   /**
    * Turned into paused at the start of the next frame, so a pause never cuts a frame in half.
    */
   public boolean pauseRequested;
   public int screenWidth;
   public int screenHeight;
   public int sceneWidth;
   public int tileWidth = 32;
   public int tileHeight = 32;
   /**
    * In drawPlay, map rows are laid tileRowStep pixels apart and drawn tileRowHeight pixels tall.
    */
   public int tileRowHeight;
   public int tileRowStep;
   public int mapColumns;
   public int levelNumber;
   public int scrollSpeed = 2;
   public int shipSpeedNow;
   public int startTimer;
   /**
    * Index into waveStartY of the next attack wave; it counts down as waves end.
    */
   public int attackWave;
   public int[] waveStartY = new int[40];
   public int enemyTotal;
   public int[] formationX = new int[15];
   public int[] formationY = new int[15];
   public int[] wobbleX = new int[12];
   public int[] wobbleY = new int[24];
   public int[] wobbleZ = new int[24];
   public Random random = new Random();
   public boolean blinkFlag;
   public boolean blinkFlag2;
   public int score;
   public int lives;
   public int unhurtTimer;
   public int extraLifePoints;
   public int kills;
   public int enemiesDestroyed;
   public int shotsHit;
   public int planetsDestroyed;
   public int gridCellsHit;
   /**
    * Range at which the hit ring is drawn during the flight.
    */
   public int hitRange;
   public int weaponMode;
   public int escortTimer;
   public boolean[] shotPending = new boolean[4];
   /**
    * Used as both width and height of the ship's box.
    */
   public int[] shipSpriteW = { 16 };
   /**
    * A fixed pool of 12 shots; fire reuses dead entries.
    */
   public Projectile[] shots = new Projectile[12];
   // enemy shots, in world coordinates
   public int slotCount = 40;
   public boolean[] enemyBulletActive = new boolean[40];
   public int[] enemyBulletX = new int[40];
   public int[] enemyBulletY = new int[40];
   public int[] enemyBulletDX = new int[40];
   public int[] enemyBulletDY = new int[40];
   public int[] enemyBulletWidth = new int[40];
   public int[] enemyBulletHeight = new int[40];
   public int[] enemyBulletColour = new int[40];
   // the hyperspace stage: sizes of the rows ahead, and the planet's disc of 8-pixel cells
   public int[] enemyW = { 8, 12, 18 };
   public int[] enemyH = { 6, 9, 14 };
   public int crosshairY;
   public int planetX;
   public int planetY;
   public int planetWidth;
   public int planetHeight;
   /**
    * Cell values: 1 is intact, a higher value has been hit, and 0 is outside the disc.
    */
   public int[][] collisionGrid;
   public String planetFile;
   public String planetStatus = "";
   public String alienName;
   public String bgType = "none";
   public int bgRed;
   public int bgGreen;
   public int bgBlue;
   public Image tiles;
   public Image sprites;
   public Image ship;
   public EntityUpdater updater = new EntityUpdater();
   public Projector projector = new Projector();
   public int menuIndex;
   public int volume = 1;
   // game actions held down, and pressed since the last frame, one bit each
   public int keysHeld;
   /**
    * Bits are numbered by the MIDP game action codes that getGameAction returns.
    */
   public int keysPressed;

   public HyperspaceGame(Vogon midlet)
   {
      this.midlet = midlet;
      setFullScreenMode(true);
      screenWidth = getWidth();
      screenHeight = getHeight();
      sceneWidth = getWidth();

      // sprite id of type t is t + 1 in both frames; the boxes sit in rows of ten on the sheet
      for(int i = 0; i < 40; i++)
      {
         // For example, id 23 sits at (48, 32); a 14-pixel box inside each 16-pixel cell.
         spriteOffsetX[i] = (i % 10) * 16;
         spriteOffsetY[i] = (i / 10) * 16;
         spriteW[i] = 14;
         spriteH[i] = 14;
         // Row 39 keeps 0 in both frames.
         if(i < 39) { spriteIndex[i][0] = i + 1; spriteIndex[i][1] = i + 1; }
      }
      // a small cosine and sine round
      for(int i = 0; i < 24; i++)
      {
         // wobbleX steps 30 degrees, and wobbleY and wobbleZ step 15 degrees, at radius 5 rounded
         // half up; for example, i = 2 gives 5 cos 60° = 2.5, which rounds to 3.
         if(i < 12) wobbleX[i] = (int) Math.floor(5 * Math.cos(i * Math.PI / 6) + 0.5);
         wobbleY[i] = (int) Math.floor(5 * Math.cos(i * Math.PI / 12) + 0.5);
         wobbleZ[i] = (int) Math.floor(5 * Math.sin(i * Math.PI / 12) + 0.5);
      }
      // The pool is filled with dead shots, so update and the alive checks never meet null.
      for(int i = 0; i < shots.length; i++) shots[i] = new Projectile(this, 0, 0, false);

      try { ship = Image.createImage("/ship.png"); }
      catch(Exception e) { System.out.println("caught in images " + e.toString()); }

      soundOn = midlet.soundProperties.equals("music");
      sound = new SoundBank();
      if(soundOn) sound.playSound(0);
      // The game thread starts last, once the arrays and images it uses are set.
      new Thread(this).start();
   }

   public void run()
   {
      try
      {
         // Vogon sets screen once this constructor has returned; the loop ends when it is cleared
         while(Vogon.screen == null) Thread.sleep(10);
         while(Vogon.screen == this)
         {
            frame();
            repaint();
            // With the 50 ms sleep, frame counts below mean at most about 20 per second: 40 frames
            // is about 2 s, and 400 is about 20 s.
            Thread.sleep(50);
         }
      }
      catch(InterruptedException e) { }
   }

   // one step of the game; synchronized, so another thread only ever sees whole frames
   public final synchronized void frame()
   {
      try
      {
         if(pauseRequested) paused = true;
         if(paused)
         {
            // shots still run their hit tests, but do not move
            for(int i = 0; i < shots.length; i++) shots[i].update();
            return;
         }
         if(state.equals("menu")) menu();
         else if(state.equals("intro")) { if(pressed(FIRE)) state = "playing"; }
         else if(state.equals("playing")) play();
         else if(state.equals("hyperspace")) hyperspace();
         else if(state.equals("gameover") && pressed(FIRE))
         {
            state = "menu";
            if(soundOn) sound.playSound(0);
         }
      }
      catch(Exception e) { System.out.println("caught in frame " + e.toString()); }
      // Cleared even after a caught exception, so each press is seen in one frame only.
      keysPressed = 0;
   }

   private void menu()
   {
      // Adding 3 mod 4 steps back with wrap; 0 goes to 3.
      if(pressed(UP)) menuIndex = (menuIndex + 3) % 4;
      if(pressed(DOWN)) menuIndex = (menuIndex + 1) % 4;
      if(!pressed(FIRE)) return;
      if(menuIndex == 0)
      {
         // the menu music stops when the game starts
         if(soundOn) sound.playSound(0);
         newGame();
      }
      else if(menuIndex == 1)
      {
         soundOn = !soundOn;
         sound.playSound(0);
      }
      else if(menuIndex == 2)
      {
         // Cycles 0, 1, 2 and back to 0.
         volume = (volume + 1) % 3;
         sound.setVolume(volume);
      }
      else midlet.exitGame(true);
   }

   public final void newGame()
   {
      score = 0;
      lives = 3;
      weaponMode = 1;
      levelNumber = 1;
      extraLifePoints = 0;
      kills = 0;
      enemiesDestroyed = 0;
      shotsHit = 0;
      planetsDestroyed = 0;
      gridCellsHit = 0;
      bonusKills = 0;
      startLevel();
   }

   public final void startLevel()
   {
      // past level 25 the maps repeat; the loader reads levelNumber itself for the speed-up
      new LevelLoader().loadLevel((levelNumber - 1) % 25 + 1);
      try
      {
         tiles = Image.createImage(planetFile);
         sprites = Image.createImage(alienName);
      }
      catch(Exception e) { System.out.println("caught in images " + e.toString()); }
      // Starts at the map bottom; for example, tileHeight 32 and screenHeight 320 give 6400 - 320
      // = 6080.
      worldY = 200 * tileHeight - screenHeight;
      // The window starts one row wide, on the last object; with enemyTotal 0 it is -1, which the
      // loops raise to 0.
      objectStart = enemyTotal - 1;
      objectEnd = enemyTotal;
      startTimer = 0;
      waveActive = false;
      planetKills = 0;
      escortTimer = 0;
      escortCount = 0;
      flashTimer = 0;
      for(int i = 0; i < 4; i++) { escortSlots[i] = false; shotPending[i] = false; }
      for(int i = 0; i < shots.length; i++) shots[i].alive = false;
      for(int i = 0; i < slotCount; i++) enemyBulletActive[i] = false;
      // Centres the ship on the map; 8 columns give (256 - 16) / 2 = 120.
      shipX = (mapColumns * tileWidth - shipSpriteW[0]) / 2;
      // 24 pixels above the view's bottom edge: the 16-pixel ship plus 8.
      shipWorldY = worldY + screenHeight - shipSpriteW[0] - 8;
      state = "intro";
   }

   private void play()
   {
      startTimer++;
      blinkFlag = !blinkFlag;
      // blinkFlag flips every frame and blinkFlag2 every 4 frames; blinkFlag2 picks sprite frames.
      if(startTimer % 4 == 0) blinkFlag2 = !blinkFlag2;
      // the view climbs the map, row 199 first, and the ship climbs with it
      if(!waveActive && worldY > 0)
      {
         worldY -= scrollSpeed;
         shipWorldY -= scrollSpeed;
      }
      if(held(LEFT)) shipX -= shipSpeed;
      if(held(RIGHT)) shipX += shipSpeed;
      if(held(UP)) shipWorldY -= shipSpeed;
      if(held(DOWN)) shipWorldY += shipSpeed;
      shipX = Math.max(0, Math.min(shipX, mapColumns * tileWidth - shipSpriteW[0]));
      // The ship stays between a third of the way down the view and its bottom; with screenHeight
      // 320 that is worldY + 106 to worldY + 304.
      shipWorldY = Math.max(worldY + screenHeight / 3, Math.min(shipWorldY, worldY + screenHeight - shipSpriteW[0]));
      // Centres the view on the ship, clamped to the map; if the map is narrower than the screen,
      // the upper bound goes negative and max gives 0.
      cameraX = Math.max(0, Math.min(shipX + shipSpriteW[0] / 2 - screenWidth / 2, mapColumns * tileWidth - screenWidth));
      if(pressed(FIRE))
      {
         // fire takes a screen x, so the camera is subtracted: the ship centre less 3.
         fire(shipX - cameraX + shipSpriteW[0] / 2 - 3, shipWorldY, weaponMode);
         // escorts fire along with the ship
         for(int i = 0; i < 4; i++) shotPending[i] = escortSlots[i];
      }
      // an attack wave halts the scroll until none of its type-10 rows is left in view
      if(!waveActive && worldY <= waveStartY[attackWave])
      {
         waveActive = true;
         planetKills = 0;
      }
      if(waveActive && !waveLeft())
      {
         waveActive = false;
         // Waves are taken from the highest waveStartY index down.
         attackWave--;
      }

      updater.updateEntities();
      for(int i = 0; i < shots.length; i++) shots[i].update();
      for(int i = 0; i < slotCount; i++)
      {
         if(enemyBulletActive[i])
         {
            enemyBulletX[i] += enemyBulletDX[i];
            enemyBulletY[i] += enemyBulletDY[i];
            // Shots leaving the view vertically, or the map sideways, free their slot.
            if(enemyBulletY[i] < worldY || enemyBulletY[i] > worldY + screenHeight || enemyBulletX[i] < 0 || enemyBulletX[i] > mapColumns * tileWidth) enemyBulletActive[i] = false;
         }
      }
      for(int e = Math.max(objectStart, 0); e < objectEnd; e++)
      {
         objects[e][7] = blinkFlag2 ? 1 : 0;
         // a pick-up lies where its row was; kinds 1..4 raise the weapon, kind 5 brings escorts
         if(objects[e][5] == 0 && objects[e][6] > 0 && overlaps(objects[e][0], objects[e][1], 12, 12))
         {
            // Capped at 6; a kind-1 pick-up at mode 6 leaves it at 6.
            if(objects[e][6] < 5) weaponMode = Math.min(weaponMode + 1, 6);
            else escortTimer = 400;
            if(soundOn) sound.playSound(4);
            // Zeroing the kind makes each pick-up count once.
            objects[e][6] = 0;
         }
      }
      if(unhurtTimer > 0) unhurtTimer--;
      else if(shipHit()) loseLife();
      if(escortTimer > 0) escortTimer--;
      if(flashTimer > 0) flashTimer--;
      // At most one life per frame; 10050 points give one life and leave 50.
      if(extraLifePoints >= 10000)
      {
         extraLifePoints -= 10000;
         lives++;
      }
      // the top of the map ends the level once no wave is running
      if(state.equals("playing") && worldY <= 0 && !waveActive) startHyperspace();
   }

   private void startHyperspace()
   {
      state = "hyperspace";
      projector.init();
      // At 2 per frame, running down to 4 takes (600 - 4) / 2 = 298 frames.
      worldY = 600;
      startTimer = 0;
      for(int e = 0; e < maxObjects; e++)
      {
         objects[e][5] = 0;
         objects[e][6] = 0;
         if(e < 20)
         {
            // rows ahead: lateral x, world position, size, health, and an altitude that shots at 10 meet
            objects[e][0] = 10 + Math.abs(random.nextInt() % 150);
            // Rows 25 apart: y runs from 560 down to 85, so from worldY 600 their ranges run from
            // 40 to 515.
            objects[e][1] = worldY - 40 - e * 25;
            objects[e][4] = e % 3;
            objects[e][5] = 1 + e % 2;
            // Altitudes 13, 14 and 17 for the three sizes.
            objects[e][11] = 10 + enemyH[e % 3] / 2;
         }
      }
      for(int i = 0; i < shots.length; i++) shots[i].alive = false;
      // Screen coordinates from here on.
      shipX = (screenWidth - shipSpriteW[0]) / 2;
   }

   // the flight ahead while worldY runs down to 4, then the planet
   private void hyperspace()
   {
      startTimer++;
      if(held(LEFT)) shipX -= shipSpeed;
      if(held(RIGHT)) shipX += shipSpeed;
      shipX = Math.max(0, Math.min(shipX, screenWidth - shipSpriteW[0]));
      if(worldY > 4)
      {
         // The y of 0 is the shot's range, which drawHyperspace raises to at least 1.
         if(pressed(FIRE)) fire(shipX, 0, weaponMode);
         // the planet is laid out before the flight reaches it
         if(worldY - 2 <= 4) startPlanet();
         worldY -= 2;
      }
      else
      {
         if(held(UP)) crosshairY -= 2;
         if(held(DOWN)) crosshairY += 2;
         // The crosshair stays within the planet's vertical span.
         crosshairY = Math.max(planetY, Math.min(crosshairY, planetY + planetHeight));
         if(pressed(FIRE)) fire(shipX + shipSpriteW[0] / 2, screenHeight - shipSpriteW[0], weaponMode);
      }
      for(int i = 0; i < shots.length; i++) shots[i].update();
      if(flashTimer > 0) flashTimer--;
      // startPlanet resets startTimer, so 600 counts frames at the planet only.
      if(worldY <= 4 && (cellsLeft() == 0 || startTimer > 600))
      {
         if(soundOn) sound.playSound(5);
         levelNumber++;
         // startLevel puts the state back to "intro".
         startLevel();
      }
   }

   private void startPlanet()
   {
      planetWidth = 80;
      planetHeight = 80;
      planetX = (screenWidth - planetWidth) / 2;
      planetY = 20;
      // a disc of 8-pixel cells, with a spare row and column for the far edge that Projectile reads
      collisionGrid = new int[planetHeight / 8 + 1][planetWidth / 8 + 1];
      for(int r = 0; r < planetHeight / 8; r++)
      {
         for(int c = 0; c < planetWidth / 8; c++)
         {
            int dx = c * 8 + 4 - planetWidth / 2;
            int dy = r * 8 + 4 - planetHeight / 2;
            // A cell is kept when its centre lies within radius 40: corner cell (0, 0) has dx = dy
            // = -36, giving 2592 > 1600, so it stays out; cell (5, 5) has 4 and 4, giving 32, so
            // it is in.
            if(dx * dx + dy * dy <= planetWidth * planetWidth / 4) collisionGrid[r][c] = 1;
         }
      }
      crosshairY = planetY + planetHeight / 2;
      startTimer = 0;
   }

   private int cellsLeft()
   {
      int n = 0;
      for(int r = 0; r < collisionGrid.length; r++)
      {
         // Only intact cells count, so a fully hit disc gives 0.
         for(int c = 0; c < collisionGrid[r].length; c++) if(collisionGrid[r][c] == 1) n++;
      }
      return n;
   }

   // a live type-10 row at or below worldY - 2 in the object window
   private boolean waveLeft()
   {
      for(int e = Math.max(objectStart, 0); e < objectEnd; e++)
      {
         if(objects[e][2] == 10 && objects[e][5] > 0 && objects[e][1] >= worldY - 2) return true;
      }
      return false;
   }

   // an enemy shot, a live enemy row that is no escort, or a wall tile under the ship
   private boolean shipHit()
   {
      for(int i = 0; i < slotCount; i++)
      {
         if(enemyBulletActive[i] && overlaps(enemyBulletX[i], enemyBulletY[i], enemyBulletWidth[i], enemyBulletHeight[i])) return true;
      }
      for(int e = Math.max(objectStart, 0); e < objectEnd; e++)
      {
         // The box size comes from the sprite of the row's type and its current frame.
         int id = spriteIndex[objects[e][2]][objects[e][7]];
         // Type-18 rows do not hurt the ship.
         if(objects[e][5] > 0 && objects[e][2] != 18 && overlaps(objects[e][0], objects[e][1], spriteW[id], spriteH[id])) return true;
      }
      // The map cell under the ship's centre; only the centre of its tile mask decides a wall hit.
      int t = levelMap[(shipWorldY + shipSpriteW[0] / 2) / tileHeight][(shipX + shipSpriteW[0] / 2) / tileWidth];
      return t > 0 && tileMasks[t][4][4] > 0;
   }

   // whether a box in world coordinates touches the ship
   private boolean overlaps(int x, int y, int w, int h)
   {
      // The inequalities are strict, so a box whose left edge sits at shipX + 16 only touches the
      // ship and does not count.
      return x < shipX + shipSpriteW[0] && x + w > shipX && y < shipWorldY + shipSpriteW[0] && y + h > shipWorldY;
   }

   private void loseLife()
   {
      lives--;
      if(soundOn) sound.playSound(1);
      weaponMode = 1;
      for(int i = 0; i < slotCount; i++) enemyBulletActive[i] = false;
      // About 2 s of blinking immunity; the weapon drops back to mode 1.
      unhurtTimer = 40;
      if(lives <= 0) state = "gameover";
   }

   // puts an enemy shot of that colour into a free slot; with none free nothing is fired
   public final void spawnEnemyShot(int type, int x, int y, int dx, int dy, int red, int green, int blue)
   {
      for(int i = 0; i < slotCount; i++)
      {
         if(!enemyBulletActive[i])
         {
            enemyBulletActive[i] = true;
            enemyBulletX[i] = x;
            enemyBulletY[i] = y;
            enemyBulletDX[i] = dx;
            enemyBulletDY[i] = dy;
            enemyBulletWidth[i] = 3;
            enemyBulletHeight[i] = 4;
            // Packed as 0xRRGGBB; (0, 255, 0) gives 0x00FF00.
            enemyBulletColour[i] = (red << 16) | (green << 8) | blue;
            return;
         }
      }
   }

   // an escort at world (x, y) fires along with the ship
   public final void spawnEscortShot(int x, int y)
   {
      // Turns world x into the screen x that fire expects; escorts always fire kind 1.
      fire(x - cameraX, y, 1);
   }

   // a shot of that kind from screen x and world y, into a free slot of the shot pool
   public final void fire(int x, int y, int kind)
   {
      for(int i = 0; i < shots.length; i++)
      {
         if(!shots[i].alive)
         {
            // A fresh Projectile replaces the dead entry; with all 12 alive, nothing is fired.
            shots[i] = new Projectile(this, x, y, true);
            shots[i].kind = kind;
            shots[i].speedY = -10;
            return;
         }
      }
   }

   private boolean held(int action)
   {
      return (keysHeld & (1 << action)) != 0;
   }

   private boolean pressed(int action)
   {
      return (keysPressed & (1 << action)) != 0;
   }

   protected void keyPressed(int keyCode)
   {
      // any key ends a pause
      if(paused) { paused = false; pauseRequested = false; return; }
      int action = getGameAction(keyCode);
      keysHeld |= 1 << action;
      // keysPressed keeps the bit until the next frame clears it, so a key pressed and released
      // between frames still counts once.
      keysPressed |= 1 << action;
   }

   protected void keyReleased(int keyCode)
   {
      // Only the held bit is cleared; a pending press survives the release.
      keysHeld &= ~(1 << getGameAction(keyCode));
   }

   protected void paint(Graphics g)
   {
      // The background colour comes from bgRed, bgGreen and bgBlue.
      g.setColor(bgRed, bgGreen, bgBlue);
      g.fillRect(0, 0, screenWidth, screenHeight);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      g.setColor(255, 255, 255);
      if(state.equals("playing")) drawPlay(g);
      else if(state.equals("hyperspace")) drawHyperspace(g);
      else if(state.equals("menu"))
      {
         g.drawString("HYPERSPACE", screenWidth / 2, 30, Graphics.TOP | Graphics.HCENTER);
         g.drawString("Version " + midlet.version, screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
         String[] items = { "Start", soundOn ? "Sound on" : "Sound off", "Volume " + volume, "Exit" };
         for(int i = 0; i < 4; i++)
         {
            // The selected item is marked with "> ".
            g.drawString((i == menuIndex ? "> " : "") + items[i], screenWidth / 2, 90 + i * 20, Graphics.TOP | Graphics.HCENTER);
         }
      }
      else if(state.equals("intro"))
      {
         g.drawString("Level " + levelNumber, screenWidth / 2, 60, Graphics.TOP | Graphics.HCENTER);
         g.drawString(planetStatus, screenWidth / 2, 90, Graphics.TOP | Graphics.HCENTER);
      }
      else if(state.equals("gameover"))
      {
         String[] lines = { "GAME OVER", "Score " + score, "Enemies destroyed " + enemiesDestroyed, "Planets destroyed " + planetsDestroyed,
                            "Shots hit " + shotsHit, "Cells hit " + gridCellsHit, "Bonus kills " + bonusKills };
         // Rows 18 pixels apart from y 40; the seventh line is at 148.
         for(int i = 0; i < lines.length; i++) g.drawString(lines[i], screenWidth / 2, 40 + i * 18, Graphics.TOP | Graphics.HCENTER);
      }
      g.setColor(255, 255, 255);
      if(paused) g.drawString("Paused", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
   }

   private void drawPlay(Graphics g)
   {
      if(bgType.equals("stars"))
      {
         // the stars drift at half the speed of the map
         for(int i = 0; i < 24; i++) g.fillRect((i * 53) % screenWidth, (i * 97 + (200 * tileHeight - worldY) / 2) % screenHeight, 1, 1);
      }
      // Only the map rows between the view's top and bottom, and never past row 199.
      for(int r = worldY / tileRowStep; r <= (worldY + screenHeight) / tileRowStep && r < 200; r++)
      {
         for(int c = 0; c < mapColumns; c++)
         {
            int t = levelMap[r][c];
            // Tiles lie side by side in one strip, tile t at x (t - 1) * tileWidth; only tiles
            // whose flag is 1 are drawn.
            if(t > 0 && tileFlags[t] == 1) g.drawRegion(tiles, (t - 1) * tileWidth, 0, tileWidth, tileRowHeight, Sprite.TRANS_NONE, c * tileWidth - cameraX, r * tileRowStep - worldY, Graphics.TOP | Graphics.LEFT);
         }
      }
      for(int e = Math.max(objectStart, 0); e < objectEnd; e++)
      {
         int x = objects[e][0] - cameraX;
         int y = objects[e][1] - worldY;
         if(objects[e][5] > 0)
         {
            int id = spriteIndex[objects[e][2]][objects[e][7]];
            g.drawRegion(sprites, spriteOffsetX[id], spriteOffsetY[id], spriteW[id], spriteH[id], Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
         }
         else if(objects[e][6] > 0)
         {
            // a pick-up, marked with its kind
            g.setColor(255, 255, 0);
            // A drawRect of 11 covers 12 pixels, the same 12 by 12 box that play uses to collect
            // pick-ups.
            g.drawRect(x, y, 11, 11);
            g.drawString("" + objects[e][6], x + 3, y, Graphics.TOP | Graphics.LEFT);
         }
         else if(objects[e][3] > -8)
         {
            // column 3 runs down from 0 once the row is dead
            g.setColor(255, 160, 0);
            // The ring grows around (x + 6, y + 6) with radius -column 3; at -3 it is 6 pixels
            // across, starting at x + 3.
            g.drawArc(x + 6 + objects[e][3], y + 6 + objects[e][3], -2 * objects[e][3], -2 * objects[e][3], 0, 360);
         }
      }
      g.setColor(255, 255, 255);
      // The ring shrinks as flashTimer counts down.
      if(flashTimer > 0) g.drawArc(hitX - flashTimer, hitY - worldY - flashTimer, flashTimer * 2, flashTimer * 2, 0, 360);
      g.setColor(255, 255, 128);
      for(int i = 0; i < shots.length; i++)
      {
         // Shot x is already a screen x, so only y is shifted.
         if(shots[i].alive) g.fillRect(shots[i].posX, shots[i].posY - worldY, shots[i].width, shots[i].height);
      }
      for(int i = 0; i < slotCount; i++)
      {
         if(!enemyBulletActive[i]) continue;
         g.setColor(enemyBulletColour[i]);
         // Enemy shots are in world coordinates, so both axes are shifted.
         g.fillRect(enemyBulletX[i] - cameraX, enemyBulletY[i] - worldY, enemyBulletWidth[i], enemyBulletHeight[i]);
      }
      // the ship blinks while it is unhurt after a hit
      if(unhurtTimer == 0 || blinkFlag) g.drawImage(ship, shipX - cameraX, shipWorldY - worldY, Graphics.TOP | Graphics.LEFT);
      g.setColor(255, 255, 255);
      g.drawString("Score " + score + "  Lives " + lives + "  Kills " + kills, 2, 2, Graphics.TOP | Graphics.LEFT);
   }

   private void drawHyperspace(Graphics g)
   {
      if(worldY > 4)
      {
         // each row ahead at its range, and the shots flying into the screen
         g.setColor(192, 96, 96);
         for(int e = 0; e < maxObjects; e++)
         {
            // Range is how far a row lies ahead of the current distance; rows already passed
            // (range below 1) are not drawn.
            int range = worldY - objects[e][1];
            if(objects[e][5] > 0 && range >= 1)
            {
               // Size scales as 16 / range, plus 1 so it never vanishes: an 18-pixel row at range
               // 40 is 18 * 16 / 40 + 1 = 8 pixels wide, and at range 16 it is 19.
               g.fillRect(projector.projectX(objects[e][0], objects[e][11], range), projector.projectY(objects[e][0], objects[e][11], range),
                          enemyW[objects[e][4]] * 16 / range + 1, enemyH[objects[e][4]] * 16 / range + 1);
            }
         }
         g.setColor(255, 255, 128);
         for(int i = 0; i < shots.length; i++)
         {
            // The range is clamped to 1 so the projection never divides by 0 when a shot starts at
            // range 0.
            int range = Math.max(shots[i].posY, 1);
            if(shots[i].alive) g.fillRect(projector.projectX(shots[i].posX, shots[i].altitude, range), projector.projectY(shots[i].posX, shots[i].altitude, range), 3, 3);
         }
         g.setColor(255, 255, 255);
         int range = Math.max(hitRange, 1);
         if(flashTimer > 0) g.drawArc(projector.projectX(hitX, 10, range) - flashTimer, projector.projectY(hitX, 10, range) - flashTimer, flashTimer * 2, flashTimer * 2, 0, 360);
      }
      else
      {
         // the planet's cells, hit ones dark, the crosshair and the shots rising to it
         for(int r = 0; r < collisionGrid.length; r++)
         {
            for(int c = 0; c < collisionGrid[r].length; c++)
            {
               // Intact cells are blue and hit cells dark red.
               if(collisionGrid[r][c] == 1) g.setColor(100, 140, 200);
               else g.setColor(70, 30, 30);
               // Cells of 0 are not drawn; 7-pixel squares leave a 1-pixel gap in the 8-pixel
               // grid.
               if(collisionGrid[r][c] > 0) g.fillRect(planetX + c * 8, planetY + r * 8, 7, 7);
            }
         }
         g.setColor(255, 0, 0);
         // An 11-pixel cross at the ship's centre column, on the crosshair's row.
         g.drawLine(shipX + shipSpriteW[0] / 2 - 5, crosshairY, shipX + shipSpriteW[0] / 2 + 5, crosshairY);
         g.drawLine(shipX + shipSpriteW[0] / 2, crosshairY - 5, shipX + shipSpriteW[0] / 2, crosshairY + 5);
         g.setColor(255, 255, 128);
         for(int i = 0; i < shots.length; i++)
         {
            if(shots[i].alive) g.fillRect(shots[i].posX, shots[i].posY, 2, 5);
         }
         g.setColor(255, 255, 255);
         if(flashTimer > 0) g.drawArc(hitX - flashTimer, hitY - flashTimer, flashTimer * 2, flashTimer * 2, 0, 360);
      }
      // The ship is always drawn at the bottom of the screen in this stage.
      g.drawImage(ship, shipX, screenHeight - shipSpriteW[0], Graphics.TOP | Graphics.LEFT);
      g.drawString("Score " + score + "  Lives " + lives, 2, 2, Graphics.TOP | Graphics.LEFT);
   }
}
