/**
 * Moves one player shot each frame and resolves its hits against the shared game state in
 * Vogon.screen, reading and writing its score, kill counters, hit-flash position and the objects
 * table directly. update picks one of three modes. In the "playing" state the shot flies by speedX
 * and speedY and strikes tiles and objects. Otherwise, while worldY exceeds 4, it falls 8 a frame
 * and strikes objects by range and altitude. Otherwise it rises 7 a frame toward the crosshair and
 * marks cells of the planet grid. A shot whose alive flag is false does nothing.
 */
public final class Projectile
{
   public int posX;
   public int posY;
   public int height;
   public int width;
   /**
    * Height of the shot, tested against an object's altitude band only in the falling mode.
    */
   public int altitude;
   /**
    * Extra horizontal reach added to posX in the falling mode's overlap test.
    */
   public int hitSpan;
   public int speedX;
   public int speedY;
   /**
    * Behaviour selector: kinds 3 and 5 widen each frame, kind 1 always deals 1 damage, and kind 6
    * ignores the side edges and tiles and keeps flying after a hit.
    */
   public int kind;
   public boolean alive;
   /**
    * Damage per hit indexed by Vogon.screen.weaponMode, so mode 6 removes 10 hit points at once.
    */
   public int[] damageByWeapon;
   /**
    * Points per hit indexed by object type (objects[e][2]); a type 14 object gives 400 each time
    * it is struck, not only when it is destroyed.
    */
   public int[] pointValues;

   public Projectile(HyperspaceGame origin, int originX, int originY, boolean active)
   {
      pointValues = new int[] { 0, 0, 0, 50, 50, 50, 50, 50, 50, 0, 200, 100, 200, 200, 400, 300, 100, 300,
                                100, 100, 100, 100, 600, 600, 800, 800, 1000, 1000, 100, 100, 0, 0, 0, 0, 0, 0, 0,
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
      damageByWeapon = new int[] { 0, 1, 1, 1, 2, 2, 10 };
      altitude = 10;
      posX = 0;
      posY = 0;
      hitSpan = 20;
      width = 7;
      height = 10;
      speedY = 0;
      speedX = 0;
      kind = 0;

      posX = originX;
      posY = originY;
      alive = active;
   }

   public final void update()
   {
     if(alive)
     {
       if(Vogon.screen.state.equals("playing"))
       {
         try
         {
            if(!Vogon.screen.paused) { posY += speedY; posX += speedX; }
            // Widening by 6 while moving left by 3 keeps the shot centred: a 7-wide shot at x 100
            // becomes 13 wide at x 97.
            if(kind == 5 || kind == 3) { width += 6; posX -= 3; }
            if(posY < Vogon.screen.worldY) alive = false;
            if(kind != 6 && posX < 0) alive = false;
            if(kind != 6 && posX > Vogon.screen.sceneWidth - width) alive = false;
            if(alive)
            {
               // Tile under the shot's top-left corner; posX is in screen space, so cameraX is
               // added to reach map columns. An index outside levelMap throws and ends in the
               // catch below, which only prints the exception.
               int c = Vogon.screen.levelMap[posY/Vogon.screen.tileHeight][(posX+Vogon.screen.cameraX)/Vogon.screen.tileWidth];
               // Only a tile whose mask is set at cell [4][4] stops the shot.
               if(c > 0 && kind != 6 && Vogon.screen.tileMasks[c][4][4] > 0)
               {
                  alive = false;
                  // Restarts the flash while halving any flash still running: a timer at 6 becomes
                  // 7, and a timer at 0 becomes 10.
                  Vogon.screen.flashTimer = 10 - Vogon.screen.flashTimer/2;
                  Vogon.screen.hitX = posX-8+width;
                  Vogon.screen.hitY = posY-8+5;
               }
				
               for(int e = Vogon.screen.objectStart; e < Vogon.screen.objectEnd; e++)
               {
                  // Sprite size is looked up through spriteIndex by the object's type (column 2)
                  // and its column 7.
                  int spriteWidth = Vogon.screen.spriteW[Vogon.screen.spriteIndex[Vogon.screen.objects[e][2]][Vogon.screen.objects[e][7]]];
                  int spriteHeight = Vogon.screen.spriteH[Vogon.screen.spriteIndex[Vogon.screen.objects[e][2]][Vogon.screen.objects[e][7]]];

                  // Only objects with hit points left (column 5) that are not type 18 can be
                  // struck.
                  if(Vogon.screen.objects[e][5] > 0 && Vogon.screen.objects[e][2] != 18)
                  {
                     // Bounds are widened by the shot's size and a pixel or two so that touching
                     // edges count; object x is in world space, so cameraX is subtracted.
                     if(posY >= Vogon.screen.objects[e][1] - height - 2 && posY <= Vogon.screen.objects[e][1] + spriteHeight + 1)
                     {
                        if(posX >= Vogon.screen.objects[e][0]-Vogon.screen.cameraX + 1 - width - 1 && posX <= Vogon.screen.objects[e][0]-Vogon.screen.cameraX + spriteWidth + 1)
                        {
                           if(kind != 1)
                           {
                              Vogon.screen.objects[e][5] -= damageByWeapon[Vogon.screen.weaponMode];
                              Vogon.screen.shotsHit++;
                              // Hit points are clamped to 0 so that the escort check below can
                              // test for exactly 0.
                              if(Vogon.screen.objects[e][5] <= 0)
                              {
                                 Vogon.screen.enemiesDestroyed++;
                                 Vogon.screen.objects[e][5] = 0;
                                 Vogon.screen.kills++;
                                 if(Vogon.screen.objects[e][2] == 10) { Vogon.screen.planetKills++; Vogon.screen.planetsDestroyed++; }
                              }
                           }
                           else
                           {
                              Vogon.screen.objects[e][5]--;
                              if(Vogon.screen.objects[e][5] <= 0)
                              {
                                 Vogon.screen.objects[e][5] = 0;
                                 Vogon.screen.kills++;
                                 Vogon.screen.enemiesDestroyed++;
                                 if(Vogon.screen.objects[e][2] == 10) { Vogon.screen.planetKills++; Vogon.screen.planetsDestroyed++; }
                              }
                           }
                           Vogon.screen.score += pointValues[Vogon.screen.objects[e][2]];
                           Vogon.screen.extraLifePoints += pointValues[Vogon.screen.objects[e][2]];
                           Vogon.screen.flashTimer = 10 - Vogon.screen.flashTimer/2;
                           Vogon.screen.hitX = posX-8+width;
                           Vogon.screen.hitY = posY-8+5;
							
                           // a destroyed object takes a free slot and turns into type 18
                           if(Vogon.screen.escortTimer > 0 && Vogon.screen.objects[e][5] == 0)
                           {
                              // Planets (type 10) and type 14 are never converted. At most 4
                              // conversions happen, and then escortTimer is ended.
                              if(Vogon.screen.objects[e][2] != 10 && Vogon.screen.objects[e][2] != 14 && Vogon.screen.escortCount < 4)
                              {
                                 // The first free slot is taken; if every slot is busy, the object
                                 // stays destroyed with 0 hit points.
                                 for(int i = 0; i < Vogon.screen.escortSlots.length; i++)
                                 {
                                    if(!Vogon.screen.escortSlots[i])
                                    {
                                       // The claimed escort slot is stored in column 4 of the
                                       // object.
                                       Vogon.screen.objects[e][4] = i;
                                       Vogon.screen.escortSlots[i] = true;
                                       Vogon.screen.escortCount++;
                                       Vogon.screen.objects[e][10] = 0;
                                       Vogon.screen.objects[e][2] = 18;
                                       // The converted object starts with 20 hit points, and as
                                       // type 18 it is skipped by the hit test above.
                                       Vogon.screen.objects[e][5] = 20;
                                       break;
                                    }
                                 }
								 
                                 if(Vogon.screen.escortCount >= 4)
                                 {
                                    Vogon.screen.escortTimer = 0;
                                 }
                              }
                           }
							
                           if(Vogon.screen.soundOn) Vogon.screen.sound.playSound(3);
                           // Kind 6 keeps scanning, so one shot can strike several objects in a
                           // frame; every other kind stops at its first hit.
                           if(kind != 6) { alive = false; return; }
                        }
                     }
                  }
               }
            }
         }
         catch (Exception e) { System.out.println("caught in missile " + e.toString()); }
       }
       else if(Vogon.screen.worldY > 4)
       {
         if(!Vogon.screen.paused) posY += 8;
         if(posY >= 60) alive = false;

         for(int e=0; e < Vogon.screen.maxObjects; e++)
         {
            if(Vogon.screen.objects[e][5] > 0)
            {
               // worldY - posY is the shot's range, which must lie within 20 of the object's range
               // in column 1; enemyW and enemyH are indexed by the object's column 4.
               if(Vogon.screen.worldY - posY >= Vogon.screen.objects[e][1] - 20 && Vogon.screen.worldY - posY <= Vogon.screen.objects[e][1] + 20)
               {
                  if(posX + hitSpan >= Vogon.screen.objects[e][0] && posX <= Vogon.screen.objects[e][0] + Vogon.screen.enemyW[Vogon.screen.objects[e][4]])
                  {
                     // Column 11 is the object's top altitude; the shot's altitude must lie
                     // between that value and that value minus enemyH.
                     if(altitude <= Vogon.screen.objects[e][11] && altitude >= Vogon.screen.objects[e][11] - Vogon.screen.enemyH[Vogon.screen.objects[e][4]])
                     {
                        Vogon.screen.score += 100;
                        Vogon.screen.extraLifePoints += 100;
                        Vogon.screen.flashTimer = 10;
                        Vogon.screen.hitX = posX;
                        Vogon.screen.hitY = altitude;
                        Vogon.screen.hitY = posY;
                        Vogon.screen.hitRange = posY;
                        Vogon.screen.objects[e][5]--;
                        if(Vogon.screen.soundOn) Vogon.screen.sound.playSound(3);
                        alive = false;
                        // In this mode each shot strikes at most one object.
                        break;
                     }
                  }
               }
            }
         }
       }
       else
       {
          // Rises 7 a frame, drifting by speedX, until it reaches crosshairY, where it expires
          // whether or not it hits anything.
          if(!Vogon.screen.paused) posY -= 7;
          if(!Vogon.screen.paused) posX += speedX;

          if(posY <= Vogon.screen.crosshairY)
          {
              alive = false;

              if(posY >= Vogon.screen.planetY && posY <= Vogon.screen.planetY + Vogon.screen.planetHeight)
              {
                 // The planet grid uses 8-pixel cells: with planetY 40 and posY 57 the row is
                 // (57-40)/8 = 2. Cells already at 2 give no further points.
                 if(posX >= Vogon.screen.planetX && posX <= Vogon.screen.planetX + Vogon.screen.planetWidth)
                 {
                  // grid cells hold 1 while intact and 2 once hit
                  if(Vogon.screen.collisionGrid[(posY-Vogon.screen.planetY)/8][(posX-Vogon.screen.planetX)/8] == 1)
                  {
                    Vogon.screen.collisionGrid[(posY-Vogon.screen.planetY)/8][(posX-Vogon.screen.planetX)/8] = 2;
                    Vogon.screen.score += 200;
                    Vogon.screen.extraLifePoints += 200;
                    Vogon.screen.gridCellsHit++;
                    if(Vogon.screen.soundOn) Vogon.screen.sound.playSound(3);
                    Vogon.screen.flashTimer = 10;
                    Vogon.screen.hitX = posX;
                    Vogon.screen.hitY = posY;
                  }
                 }
              }
          }
       }
     }
   }
}
