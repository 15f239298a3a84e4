/**
 * Steps the rows of the shared HyperspaceGame.objects table once per call. Rows in the objectStart
 * to objectEnd window are moved and may fire shots through Vogon.screen, and most types have their
 * life value in column 5 cleared once they fall below the view. All state is static and shared
 * with Vogon.screen; the class itself holds only the two tile sizes. updateEntities trims the
 * window, then picks behaviour by the type in column 2, using columns 0 and 1 as position, 8 and 9
 * as velocity and 10 as a per-row counter. Type 18 escorts also test for contact with other rows,
 * map tiles and enemy bullets.
 */
public final class EntityUpdater {

    /**
     * Pixel height of one map tile. It turns a y value into a levelMap row index and gives the
     * one-tile margin below the view used by most life checks. It also sets the lowest y any row
     * may take, tileHeight * 198, which is 6336 at the default 32.
     */
    public int tileHeight = 32;
    /**
     * Pixel width of one map tile, used only to turn the escort's sample x into a levelMap column
     * index. With 32, a sample x of 70 falls in column 2.
     */
    public int tileWidth = 32;

    /**
     * Each call gives each row in the window at most one update; nothing is returned and all
     * results are written back into the shared tables. speedBonus is worked out before the loop,
     * so every row in one call sees the same value. Shots are handed to
     * Vogon.screen.spawnEnemyShot or spawnEscortShot.
     */
    public final void updateEntities() {

        // Shared extra speed for higher levels. Types 3 to 5, 7 to 10, 15, 16, 22 and 24 to 27
        // read it for shot speed, dive speed, crossing speed or an extra shot.
        int speedBonus = 0;
        // Because this uses Math.max, speedBonus is 0 up to level 25 and never below 11 after that. Level
        // 26 gives 3 + max(1, 8) = 11, and level 140 gives 3 + 10 = 13.
        if (Vogon.screen.levelNumber > 25) speedBonus = speedBonus + (3 + Math.max(Vogon.screen.levelNumber / 14, 8));

        int rowEnd = HyperspaceGame.objectEnd;
        // The bounds are max(objectStart, 0) and min(rowEnd, maxObjects), so a window reaching
        // below 0 or past maxObjects is clipped. Example: objectStart -3, objectEnd 70 and
        // maxObjects 64 visit rows 0 to 63. rowEnd is a saved copy, so lowering objectEnd inside
        // the loop does not shorten this pass.
        for (int row = Math.max(HyperspaceGame.objectStart, 0); row < Math.min(rowEnd, HyperspaceGame.maxObjects); row++) {
            // An exception while handling a row, such as an index outside one of the lookup
            // tables, ends that row's work for this call. The loop goes on with the next row, and
            // any columns already written keep their new values.
            try {
                // Widens the window back by one row when the first row visited sits no higher than
                // two pixels above the view top (y >= worldY - 2). Only the first row can pass:
                // after the decrement, every later row is greater than objectStart. Example:
                // objectStart 5, worldY 1000 and row 5 at y 999 give objectStart 4 for the next
                // call.
                if (row <= HyperspaceGame.objectStart && HyperspaceGame.objectStart > 0 && (HyperspaceGame.objects[row][1] >= HyperspaceGame.worldY - 2)) HyperspaceGame.objectStart--;
                // Shrinks the window end by one when a row at or past objectEnd - 1 lies a full
                // screen below the view top. The test needs row >= objectEnd - 1, which the final
                // row of the window meets. Example: objectEnd 20, worldY 1000, screenHeight 320
                // and row 19 at y 1320 give objectEnd 19.
                if (HyperspaceGame.objects[row][1] >= HyperspaceGame.worldY + Vogon.screen.screenHeight && row >= HyperspaceGame.objectEnd - 1) HyperspaceGame.objectEnd--;
                // Once the life value in column 5 is 0 or below, column 3 drops by one on every
                // call. This runs before the update gate below, so it also runs for rows the gate
                // skips.
                if (HyperspaceGame.objects[row][5] <= 0) HyperspaceGame.objects[row][3]--;
                // During a wave a type 14 is lifted by scrollSpeed until it is two tiles
                // above worldY. Its counter is held at 0. The push-down after the switch excludes
                // type 14, so it is not pushed back down there.
                if (HyperspaceGame.waveActive && HyperspaceGame.objects[row][2] == 14) {
                    if (HyperspaceGame.objects[row][1] >= HyperspaceGame.worldY - (tileHeight * 2)) HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] - Vogon.screen.scrollSpeed;
                    HyperspaceGame.objects[row][10] = 0;
                    // Column 9 is set to minus half the scroll speed, but case 14 does not move
                    // the row while waveActive is set. The value is added to y only after the wave
                    // ends, until the depth tests there replace it.
                    HyperspaceGame.objects[row][9] = 0 - (Vogon.screen.scrollSpeed / 2);
                }
                // The update gate. A row is moved only while startTimer is positive, worldY
                // exceeds one screen height, the row is not one with life 0 and a positive column
                // 6, and its y is at least worldY - 2. Higher rows wait, including a type 14
                // lifted above the view during a wave. Example: worldY 1000 skips y 997 and
                // updates y 998.
                if (Vogon.screen.startTimer > 0 && HyperspaceGame.worldY > Vogon.screen.screenHeight && !(HyperspaceGame.objects[row][5] == 0 && HyperspaceGame.objects[row][6] > 0) && (HyperspaceGame.objects[row][1] >= HyperspaceGame.worldY - 2)) {
                    try {
                        // Chooses behaviour by the type in column 2. There is no default, so a
                        // type with no case here, such as 6, 19 or 20, gets only the wave push and
                        // the clamps after the switch.
                        switch (HyperspaceGame.objects[row][2]) {
                            case 0:
                            case 1: {
                                // Types 0 and 1 count column 10 up but never read it here. Their
                                // velocity in columns 8 and 9 is not set by this method, so they
                                // keep whatever velocity the row was given elsewhere.
                                HyperspaceGame.objects[row][10]++;
                                // The life value goes to 0 only once y passes one screen plus one
                                // tile below worldY, and the row still moves by its velocity on
                                // this call. Example: worldY 1000, screenHeight 320 and tileHeight
                                // 32 kill a row at y 1353 but not at 1352.
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];

                            }
                            break;
                            // Type 2 follows the same rule as types 0 and 1 but leaves the column
                            // 10 counter unchanged.
                            case 2: {

                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];

                            }
                            break;
                            case 3:
                            case 4:
                            case 5:
                            case 7:
                            case 8: {
                                try {
                                    HyperspaceGame.objects[row][10]++;
                                    // The counter runs 1 to 11. On reaching 12 it is reset to 0
                                    // and a shot is fired if the row is alive, so a live row fires
                                    // once every 12 calls. The reset comes before the wobble
                                    // lookup, so wobbleX is read at indexes 0 to 11.
                                    if (HyperspaceGame.objects[row][10] >= 12) {
                                        HyperspaceGame.objects[row][10] = 0;
                                        // The shot speed grows with speedBonus. At speedBonus = 11 it is
                                        // scrollSpeed + 7.
                                        if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(HyperspaceGame.objects[row][2], HyperspaceGame.objects[row][0] + 3, HyperspaceGame.objects[row][1], 0, 2 + Vogon.screen.scrollSpeed + (speedBonus / 2), 0, 255, 0);
                                    }
                                    // The horizontal step scales with screen width and is read
                                    // from wobbleX at the counter. Example: width 240 gives 240 /
                                    // 50 = 4, so a wobble entry of 2 moves the row 8 pixels right.
                                    HyperspaceGame.objects[row][8] = (Vogon.screen.screenWidth / 50) * Vogon.screen.wobbleX[HyperspaceGame.objects[row][10]];
                                    // The vertical step is counter - 9, from -9 at counter 0 up to
                                    // 2 at counter 11. The row climbs while the counter is below
                                    // 9, holds at 9 and sinks at 10 and 11.
                                    HyperspaceGame.objects[row][9] = HyperspaceGame.objects[row][10] - 9;
                                    // Unlike types 0 to 2 there is no extra tile margin: the row
                                    // dies as soon as y passes worldY + screenHeight, and the
                                    // check runs before this call's move.
                                    if (HyperspaceGame.worldY + Vogon.screen.screenHeight < HyperspaceGame.objects[row][1]) HyperspaceGame.objects[row][5] = 0;
                                    HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                    HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];

                                } catch (Exception e) {
                                }
                            }
                            break;
                            case 9: {
                                // on an exception this continues with the case 10 movement
                                try {
                                    HyperspaceGame.objects[row][10]++;
                                    // Fires only when the counter equals 12 exactly, then resets
                                    // it. The shot speed is plain scrollSpeed, with no speedBonus,
                                    // unlike types 3 to 8.
                                    if (HyperspaceGame.objects[row][10] == 12) {
                                        HyperspaceGame.objects[row][10] = 0;
                                        if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(9, HyperspaceGame.objects[row][0], HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed, 0, 255, 0);
                                    }

                                    // The multiply is done before the divide, so small wobble
                                    // values are not lost. With width 240 and speedBonus 0, dx = 3 * w * 2
                                    // / 3 = 2w.
                                    HyperspaceGame.objects[row][8] = (Vogon.screen.screenWidth / 80 + (speedBonus / 2)) * Vogon.screen.wobbleX[HyperspaceGame.objects[row][10]] * 2 / 3;
                                    // Same climb-then-sink vertical step as types 3 to 8, from -9
                                    // at counter 0 to 2 at counter 11.
                                    HyperspaceGame.objects[row][9] = HyperspaceGame.objects[row][10] - 9;

                                    // While waveActive is set, this type always moves down 2
                                    // per frame.
                                    if (HyperspaceGame.waveActive) HyperspaceGame.objects[row][9] = 2;
                                    HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                    HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                                    // The off-view check runs after the move, so a row that
                                    // crosses worldY + screenHeight on this call loses its life
                                    // value at once.
                                    if (HyperspaceGame.worldY + Vogon.screen.screenHeight < HyperspaceGame.objects[row][1]) HyperspaceGame.objects[row][5] = 0;
                                    break;
                                } catch (Exception e) {
                                }
                            }
                            case 10: {
                                // on an exception this continues with the case 11 movement
                                try {
                                    // Outside a wave, type 10 wobbles like types 3 to 8 but never
                                    // fires. When the counter reaches 12 it is only reset to 0.
                                    if (!HyperspaceGame.waveActive) {
                                        HyperspaceGame.objects[row][10]++;
                                        if (HyperspaceGame.objects[row][10] >= 12) HyperspaceGame.objects[row][10] = 0;
                                        HyperspaceGame.objects[row][8] = (Vogon.screen.screenWidth / 50) * Vogon.screen.wobbleX[HyperspaceGame.objects[row][10]];
                                        // The value 100 in column 9 is the dive marker set by the
                                        // wave branch below. Here it is replaced by
                                        // scrollSpeed, so on the following frame the wobble speed
                                        // is used again.
                                        if (HyperspaceGame.objects[row][9] != 100) HyperspaceGame.objects[row][9] = HyperspaceGame.objects[row][10] - 9;
                                        else HyperspaceGame.objects[row][9] = Vogon.screen.scrollSpeed;
                                        HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                        HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                                        if (HyperspaceGame.worldY + Vogon.screen.screenHeight < HyperspaceGame.objects[row][1]) HyperspaceGame.objects[row][5] = 0;
                                    }
                                    // In a wave, type 10 flies in formation. It is steered towards
                                    // a slot taken from column 4, may fire, may start a dive, and
                                    // is counted in planetKills when it leaves the view alive.
                                    if (HyperspaceGame.waveActive) {
                                        HyperspaceGame.objects[row][10]++;
                                        if (HyperspaceGame.objects[row][10] == 12) {
                                            HyperspaceGame.objects[row][10] = 0;
                                            // A shot needs two negative random ints in a row, x
                                            // strictly between shipX - 10 and shipX + 300, and a
                                            // positive life value. It is tried only on calls where
                                            // the counter hits 12, so at most once every 12 calls.
                                            if (Vogon.screen.random.nextInt() < 0 && Vogon.screen.random.nextInt() < 0 && HyperspaceGame.objects[row][0] > HyperspaceGame.shipX - 10 && HyperspaceGame.objects[row][0] < HyperspaceGame.shipX + 300 && HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(10, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[11] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                        }
                                        // start a dive towards the ship, more likely on higher levels and after many kills
                                        if (Vogon.screen.random.nextInt() > 2134000000L - Vogon.screen.levelNumber * 300000L - Math.max(HyperspaceGame.planetKills - 10, 0) * 100000000L) HyperspaceGame.objects[row][9] = 100;
                                        // The dive test above works in long arithmetic, so the
                                        // level and kill products cannot overflow. At level 1 with
                                        // at most 10 planetKills the threshold is 2133700000, and
                                        // every kill past 10 lowers it by 100000000. Here x moves
                                        // 2 pixels per call towards wobbleX[counter] plus
                                        // formationX[slot] percent of the width. The two checks
                                        // run in turn, so a row one pixel off is moved and moved
                                        // back: a target of 123 leaves x at 124.
                                        if (HyperspaceGame.objects[row][0] > Vogon.screen.wobbleX[HyperspaceGame.objects[row][10]] + Vogon.screen.screenWidth * Vogon.screen.formationX[HyperspaceGame.objects[row][4]] / 100) HyperspaceGame.objects[row][0] -= 2;
                                        if (HyperspaceGame.objects[row][0] < Vogon.screen.wobbleX[HyperspaceGame.objects[row][10]] + Vogon.screen.screenWidth * Vogon.screen.formationX[HyperspaceGame.objects[row][4]] / 100) HyperspaceGame.objects[row][0] += 2;
                                        // y is steered to formationY[slot] percent of the screen
                                        // height below worldY only while no dive marker is set, in
                                        // the same 2-pixel steps.
                                        if (HyperspaceGame.objects[row][9] != 100) {
                                            if (HyperspaceGame.objects[row][1] > Vogon.screen.screenHeight * Vogon.screen.formationY[HyperspaceGame.objects[row][4]] / 100 + HyperspaceGame.worldY) HyperspaceGame.objects[row][1] -= 2;
                                            if (HyperspaceGame.objects[row][1] < Vogon.screen.screenHeight * Vogon.screen.formationY[HyperspaceGame.objects[row][4]] / 100 + HyperspaceGame.worldY) HyperspaceGame.objects[row][1] += 2;
                                        }
                                        // A diving row falls by scrollSpeed / 2 + speedBonus / 2 and
                                        // closes on shipX by 2 + speedBonus / 2 per frame. There is no
                                        // clamp, so it can step past shipX.
                                        if (HyperspaceGame.objects[row][9] == 100) {
                                            HyperspaceGame.objects[row][1] += (Vogon.screen.scrollSpeed / 2) + (speedBonus / 2);
                                            if (HyperspaceGame.objects[row][0] < HyperspaceGame.shipX) HyperspaceGame.objects[row][0] += 2 + (speedBonus / 2);
                                            if (HyperspaceGame.objects[row][0] > HyperspaceGame.shipX) HyperspaceGame.objects[row][0] -= 2 + (speedBonus / 2);
                                        }
                                        // Leaving the view alive during a wave counts as a planet
                                        // kill, and clearing the life value makes sure it is
                                        // counted once. These kills also lower the dive threshold
                                        // above for every type 10 row.
                                        if (HyperspaceGame.objects[row][5] > 0 && HyperspaceGame.worldY + Vogon.screen.screenHeight < HyperspaceGame.objects[row][1]) {
                                            HyperspaceGame.planetKills++;
                                            HyperspaceGame.objects[row][5] = 0;
                                        }
                                    }
                                    break;
                                } catch (Exception e) {
                                }

                            }
                            // Types 11, 36 and 37 bounce between x 0 and screenWidth - 20 by
                            // flipping the sign of dx while keeping its size.
                            case 11:
                            case 36:
                            case 37: {
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - 20) {
                                    HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                }

                                // dy is chosen by how far below worldY the row is, and each later
                                // test overrides the earlier one. Example with worldY 1000,
                                // screenHeight 320 and tileHeight 32: y 1050 gets 1 - scrollSpeed,
                                // y 1100 gets 3, and y 1360 gets 0 and life 0.
                                HyperspaceGame.objects[row][9] = 1 - Vogon.screen.scrollSpeed;
                                if (HyperspaceGame.worldY + (Vogon.screen.screenHeight / 4) < HyperspaceGame.objects[row][1]) HyperspaceGame.objects[row][9] = 3;
                                if (HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1]) HyperspaceGame.objects[row][9] = 0;
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                            }
                            break;
                            case 12: {
                                // on an exception this continues with the case 13 movement
                                try {
                                    // Type 12 flies with its given velocity until it passes one
                                    // eighth of the screen below worldY. The first call past that
                                    // line fires one shot and sets dx to 10; later calls see dx 10
                                    // and do not fire again.
                                    HyperspaceGame.objects[row][10]++;
                                    if (HyperspaceGame.worldY + (Vogon.screen.screenHeight / 8) < HyperspaceGame.objects[row][1]) {
                                        if (HyperspaceGame.objects[row][8] != 10) Vogon.screen.spawnEnemyShot(12, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[13] / 2) - 1, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                        HyperspaceGame.objects[row][8] = 10;
                                    }
                                    if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                    HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                    HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                                    break;
                                } catch (Exception e) {
                                }

                            }
                            case 13: {
                                // on an exception this continues with the case 14 movement
                                try {
                                    HyperspaceGame.objects[row][10]++;
                                    // The counter is never reset in type 13, so this burst happens
                                    // once: while alive, one shot on each of the four calls where
                                    // the counter is 10, 11, 12 and 13.
                                    if (HyperspaceGame.objects[row][5] > 0 && HyperspaceGame.objects[row][10] >= 10 && HyperspaceGame.objects[row][10] <= 13) Vogon.screen.spawnEnemyShot(13, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[14] / 2) - 1, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    // Past one eighth of the screen below worldY, a live row fires
                                    // one type 12 shot the first time and switches dx to -10, the
                                    // mirror of type 12.
                                    if (HyperspaceGame.worldY + (Vogon.screen.screenHeight / 8) < HyperspaceGame.objects[row][1]) {
                                        if (HyperspaceGame.objects[row][5] > 0 && HyperspaceGame.objects[row][8] != -10) Vogon.screen.spawnEnemyShot(12, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[13] / 2) - 1, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                        HyperspaceGame.objects[row][8] = -10;
                                    }
                                    if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                    HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                    HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                                    break;
                                } catch (Exception e) {
                                }

                            }
                            case 14: {
                                HyperspaceGame.objects[row][10]++;
                                // After the first pass the counter stays in 100 to 200, falling
                                // back to 100 once it passes 200. Each cycle is then 51 calls of
                                // sideways movement (counter 100 to 150) and 50 calls of firing
                                // (151 to 200).
                                if (HyperspaceGame.objects[row][10] > 200) HyperspaceGame.objects[row][10] = 100;
                                if (!HyperspaceGame.waveActive) {
                                    // Outside a wave the row bounces between x 0 and screenWidth -
                                    // spriteW[15].
                                    if (HyperspaceGame.objects[row][0] <= 0) HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                    if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[15]) HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                    // dy depends on depth below worldY: past a quarter of the
                                    // screen it is -shipSpeedNow, past three quarters
                                    // -shipSpeedNow / 2, and the later test wins. Above the
                                    // quarter line dy keeps its earlier value, such as the one set
                                    // during a wave.
                                    if (HyperspaceGame.worldY + (Vogon.screen.screenHeight / 4) < HyperspaceGame.objects[row][1]) HyperspaceGame.objects[row][9] = 0 - Vogon.screen.shipSpeedNow;
                                    if (HyperspaceGame.worldY + ((Vogon.screen.screenHeight * 3) / 4) < HyperspaceGame.objects[row][1]) {
                                        HyperspaceGame.objects[row][9] = 0 - (Vogon.screen.shipSpeedNow / 2);
                                    }
                                    if (HyperspaceGame.objects[row][10] > 150) {
                                        // muzzle runs from 0 to 5 across the firing phase. For
                                        // example, counter 175 gives muzzle = 2, so the shot starts
                                        // two fifths of spriteW[15] across the sprite.
                                        int muzzle = (HyperspaceGame.objects[row][10] - 150) / 10;
                                        if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(14, HyperspaceGame.objects[row][0] + ((HyperspaceGame.spriteW[15] / 5) * muzzle) + 2, HyperspaceGame.objects[row][1] + HyperspaceGame.spriteW[14], 0, Vogon.screen.scrollSpeed * 2, 0, 255, 0);
                                    }
                                    // x holds still while firing (counter above 150), and y moves
                                    // only while the life value is positive, so a dead row stays
                                    // where it is.
                                    if (HyperspaceGame.objects[row][10] <= 150) HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                    if (HyperspaceGame.objects[row][5] > 0) HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                                }
                            }
                            break;
                            case 15: {
                                // Type 15 stops at each edge. At the left it sets dx 0 and dy 1;
                                // at the right it sets dx 0 and dy -1 and pulls x one pixel inside
                                // the edge.
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = 1;
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[16]) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = -1;
                                    HyperspaceGame.objects[row][0] = Vogon.screen.screenWidth - HyperspaceGame.spriteW[16] - 1;
                                }
                                // The counter advances only while dy is above -4. After a crossing
                                // sets dy to -scrollSpeed, a scrollSpeed of 4 or more stops the
                                // counter until an edge resets dy. With scrollSpeed 5, the row
                                // fires its pair 4 calls after reaching the far edge.
                                if (HyperspaceGame.objects[row][9] > -4) HyperspaceGame.objects[row][10]++;
                                // At counter 4 a live row fires two shots spread -1 and +1, then
                                // resets the counter and starts crossing away from the nearer
                                // edge.
                                if (HyperspaceGame.objects[row][10] == 4) {
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(15, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[16] / 2) - 1, HyperspaceGame.objects[row][1], -1, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(15, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[16] / 2) - 1, HyperspaceGame.objects[row][1], 1, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    HyperspaceGame.objects[row][10] = 0;
                                    HyperspaceGame.objects[row][9] = 0 - Vogon.screen.scrollSpeed;
                                    // The row crosses towards the other side. With width 240 and
                                    // speedBonus 0 it moves 15 pixels per frame. At speedBonus = 11 it moves 26.
                                    HyperspaceGame.objects[row][8] = (HyperspaceGame.objects[row][0] > Vogon.screen.screenWidth / 2) ? 0 - (Vogon.screen.screenWidth / 16 + (speedBonus)) : Vogon.screen.screenWidth / 16 + ((speedBonus));
                                }

                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];

                            }
                            break;
                            case 16: {
                                HyperspaceGame.objects[row][10]++;
                                // Type 16 bounces between x 0 and screenWidth - 20. Its counter is
                                // never reset here, so the hold, the three shots and the drop each
                                // happen once, and from 48 + row / 3 on the row keeps dropping.
                                if (HyperspaceGame.objects[row][0] <= 0) HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - 20) HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                // Each timing is offset by row / 3, so rows in different slots are
                                // out of step. For row = 9, the row holds from counter 17 to 40,
                                // fires at 21, 29 and 35, and drops from 51.
                                if (HyperspaceGame.objects[row][10] >= 14 + (row / 3) && HyperspaceGame.objects[row][10] < 38 + row / 3) {
                                    // During the hold, dx is 0 and dy is -scrollSpeed for 24
                                    // calls, counter values 14 + row / 3 to 37 + row / 3.
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = 0 - Vogon.screen.scrollSpeed;
                                    if (HyperspaceGame.objects[row][5] > 0 && (HyperspaceGame.objects[row][10] == 18 + (row / 3) || HyperspaceGame.objects[row][10] == 26 + row / 3 || HyperspaceGame.objects[row][10] == 32 + ((row / 3)))) {
                                        Vogon.screen.spawnEnemyShot(16, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[17] / 2) - 1, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    }
                                }
                                if (HyperspaceGame.objects[row][10] >= 48 + row / 3) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    // The drop speed is scrollSpeed + 2 * speedBonus, which is scrollSpeed
                                    // + 22 at speedBonus = 11.
                                    HyperspaceGame.objects[row][9] = Vogon.screen.scrollSpeed + speedBonus * 2;
                                }
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];

                            }
                            break;
                            case 17: {
                                // Type 17 uses the edge stops and the dy > -4 counter rule of type
                                // 15, but its crossing speed, screenWidth / 16, has no speedBonus.
                                // Its two shots, spread -2 and +2, are fired after the new
                                // velocity is set but before the move, so they start from the
                                // current x.
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = 1;
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[16]) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = -1;
                                    HyperspaceGame.objects[row][0] = Vogon.screen.screenWidth - HyperspaceGame.spriteW[16] - 1;
                                }
                                if (HyperspaceGame.objects[row][9] > -4) HyperspaceGame.objects[row][10]++;
                                if (HyperspaceGame.objects[row][10] == 4) {
                                    HyperspaceGame.objects[row][10] = 0;
                                    HyperspaceGame.objects[row][9] = 0 - Vogon.screen.scrollSpeed;
                                    HyperspaceGame.objects[row][8] = (HyperspaceGame.objects[row][0] > Vogon.screen.screenWidth / 2) ? 0 - (Vogon.screen.screenWidth / 16) : Vogon.screen.screenWidth / 16;
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(17, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[18] / 2) - 2, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(17, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[18] / 2) - 2, HyperspaceGame.objects[row][1], 2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                }
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                // On top of its velocity, the row bobs 2 pixels down while
                                // blinkFlag2 is set and 2 pixels up while it is clear.
                                if (Vogon.screen.blinkFlag2) HyperspaceGame.objects[row][1] += 2;
                                if (!Vogon.screen.blinkFlag2) HyperspaceGame.objects[row][1] -= 2;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                            }
                            break;
                            case 18: {
                                try {
                                    // Type 18 is an escort held in one of four slots around the
                                    // ship, with the slot number in column 4. Its counter cycles 0
                                    // to 39 and is not read anywhere else in this method.
                                    HyperspaceGame.objects[row][10]++;
                                    if (HyperspaceGame.objects[row][10] == 40) HyperspaceGame.objects[row][10] = 0;
                                    // A pending shot request for this slot fires one escort shot
                                    // and clears the flag, so each request gives one shot. A dead
                                    // escort leaves the flag set.
                                    if ((Vogon.screen.shotPending[HyperspaceGame.objects[row][4]]) && (HyperspaceGame.objects[row][5] > 0)) {
                                        Vogon.screen.spawnEscortShot(HyperspaceGame.objects[row][0], HyperspaceGame.objects[row][1]);
                                        Vogon.screen.shotPending[HyperspaceGame.objects[row][4]] = false;
                                    }

                                    int targetX = 0, targetY = 0;
                                    // Slots 0 and 2 sit left of the ship, one escort width before
                                    // shipX; slots 1 and 3 sit right of it, past the ship sprite
                                    // width. Slots 0 and 1 sit one escort height above shipWorldY,
                                    // slots 2 and 3 one height below. Any other slot value leaves
                                    // the target at 0, 0.
                                    switch (HyperspaceGame.objects[row][4]) {
                                        case 0: {
                                            targetX = HyperspaceGame.shipX - HyperspaceGame.spriteW[19];
                                            targetY = HyperspaceGame.shipWorldY - HyperspaceGame.spriteH[19];
                                        }
                                        break;
                                        case 1: {
                                            targetX = HyperspaceGame.shipX + Vogon.screen.shipSpriteW[0];
                                            targetY = HyperspaceGame.shipWorldY - HyperspaceGame.spriteH[19];
                                        }
                                        break;
                                        case 2: {
                                            targetX = HyperspaceGame.shipX - HyperspaceGame.spriteW[19];
                                            targetY = HyperspaceGame.shipWorldY + HyperspaceGame.spriteH[19];
                                        }
                                        break;
                                        case 3: {
                                            targetX = HyperspaceGame.shipX + Vogon.screen.shipSpriteW[0];
                                            targetY = HyperspaceGame.shipWorldY + HyperspaceGame.spriteH[19];
                                        }
                                        break;
                                    }

                                    if (HyperspaceGame.objects[row][5] > 0) {
                                        if (HyperspaceGame.objects[row][0] > targetX) {
                                            // x closes on the target by shipSpeed - 1 per call and
                                            // is clamped so it never overshoots. Example:
                                            // shipSpeed 5, x 110 and target 108 give 110 - 4 =
                                            // 106, clamped to 108.
                                            HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] - (HyperspaceGame.shipSpeed - 1);
                                            if (HyperspaceGame.objects[row][0] < targetX) HyperspaceGame.objects[row][0] = targetX;
                                        }
                                        if (HyperspaceGame.objects[row][0] < targetX) {
                                            HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + (HyperspaceGame.shipSpeed - 1);
                                            if (HyperspaceGame.objects[row][0] > targetX) HyperspaceGame.objects[row][0] = targetX;
                                        }
                                        // y moves down by scrollSpeed but up by scrollSpeed + 3,
                                        // both clamped to the target, so the escort climbs back
                                        // faster than it drops.
                                        if (HyperspaceGame.objects[row][1] < targetY) {
                                            HyperspaceGame.objects[row][1] += Vogon.screen.scrollSpeed;
                                            if (HyperspaceGame.objects[row][1] > targetY) HyperspaceGame.objects[row][1] = targetY;
                                        }
                                        if (HyperspaceGame.objects[row][1] > targetY) {
                                            HyperspaceGame.objects[row][1] -= (Vogon.screen.scrollSpeed + 3);
                                            if (HyperspaceGame.objects[row][1] < targetY) HyperspaceGame.objects[row][1] = targetY;
                                        }
                                    }

                                    if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                    // Checks the live escort against every other live row in the
                                    // current window whose y lies inside the view and whose type
                                    // is not 18. Boxes come from spriteW and spriteH at
                                    // spriteIndex[type][column 7], and touching edges count as
                                    // overlap.
                                    for (int other = HyperspaceGame.objectStart; other < HyperspaceGame.objectEnd; other++) {
                                        if ((HyperspaceGame.objects[other][5] > 0) && (HyperspaceGame.objects[row][5] > 0) && (row != other)) {
                                            if ((HyperspaceGame.objects[other][1] >= HyperspaceGame.worldY) && (HyperspaceGame.objects[other][1] <= HyperspaceGame.worldY + Vogon.screen.screenHeight) && (HyperspaceGame.objects[other][2] != 18) && (HyperspaceGame.objects[other][0] + HyperspaceGame.spriteW[HyperspaceGame.spriteIndex[HyperspaceGame.objects[other][2]][HyperspaceGame.objects[other][7]]] >= HyperspaceGame.objects[row][0]) && (HyperspaceGame.objects[other][0] <= HyperspaceGame.objects[row][0] + HyperspaceGame.spriteW[HyperspaceGame.spriteIndex[HyperspaceGame.objects[row][2]][HyperspaceGame.objects[row][7]]]) && (HyperspaceGame.objects[other][1] + HyperspaceGame.spriteH[HyperspaceGame.spriteIndex[HyperspaceGame.objects[other][2]][HyperspaceGame.objects[other][7]]] >= HyperspaceGame.objects[row][1]) && (HyperspaceGame.objects[other][1] <= HyperspaceGame.objects[row][1] + HyperspaceGame.spriteH[HyperspaceGame.spriteIndex[HyperspaceGame.objects[row][2]][HyperspaceGame.objects[row][7]]])) {
                                                // A hit costs the other row 5 from its life value,
                                                // and a type 10 killed this way adds to both
                                                // planetKills and bonusKills. The escort always
                                                // dies, so later rows in this loop fail the escort's
                                                // life check and only the first overlap counts.
                                                HyperspaceGame.objects[other][5] = HyperspaceGame.objects[other][5] - 5;
                                                if ((HyperspaceGame.objects[other][5] <= 0) && (HyperspaceGame.objects[other][2] == 10)) {
                                                    HyperspaceGame.planetKills++;
                                                    HyperspaceGame.bonusKills++;
                                                }
                                                // Escort death steps, repeated for the tile and
                                                // bullet cases below: life 0, escortCount down by
                                                // one, the slot freed, sound 2 if sound is on, the
                                                // hit point recorded, and flashTimer set to 7.
                                                HyperspaceGame.objects[row][5] = 0;
                                                HyperspaceGame.escortCount--;
                                                HyperspaceGame.escortSlots[HyperspaceGame.objects[row][4]] = false;
                                                if (HyperspaceGame.soundOn) HyperspaceGame.sound.playSound(2);
                                                HyperspaceGame.hitX = HyperspaceGame.objects[row][0];
                                                HyperspaceGame.hitY = HyperspaceGame.objects[row][1];
                                                HyperspaceGame.flashTimer = 7;
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                }
                                // Samples one map tile at row (y + 4) / tileHeight and column (x +
                                // half the ship sprite width + cameraX) / tileWidth. Example with
                                // 32-pixel tiles: y 100, x 50, half width 8 and cameraX 0 read
                                // levelMap[3][1]. This runs outside the inner try, so an
                                // out-of-range index skips the wave push and clamps after the
                                // switch for this row.
                                int tile = HyperspaceGame.levelMap[(HyperspaceGame.objects[row][1] + 4) / tileHeight][(HyperspaceGame.objects[row][0] + ((Vogon.screen.shipSpriteW[0] / 2)) + HyperspaceGame.cameraX) / tileWidth];
                                // The escort dies on a tile above 0 whose tileMasks entry at
                                // [4][4] is positive, with the same death steps as a collision.
                                if ((HyperspaceGame.objects[row][5] > 0) && (tile > 0) && (HyperspaceGame.tileMasks[tile][4][4] > 0)) {
                                    HyperspaceGame.objects[row][5] = 0;
                                    HyperspaceGame.escortCount--;
                                    HyperspaceGame.escortSlots[HyperspaceGame.objects[row][4]] = false;
                                    if (HyperspaceGame.soundOn) HyperspaceGame.sound.playSound(2);
                                    HyperspaceGame.hitX = HyperspaceGame.objects[row][0];
                                    HyperspaceGame.hitY = HyperspaceGame.objects[row][1];
                                    HyperspaceGame.flashTimer = 7;
                                }
                                if (HyperspaceGame.objects[row][5] > 0) {
                                    // Each overlapping active enemy bullet is switched off and
                                    // costs 20 life. The live check is made once, before the loop,
                                    // so a second bullet in the same call still hits.
                                    for (int bullet = 0; bullet < Vogon.screen.slotCount; bullet++) {
                                        if (Vogon.screen.enemyBulletActive[bullet] && HyperspaceGame.objects[row][0] <= Vogon.screen.enemyBulletX[bullet] + Vogon.screen.enemyBulletWidth[bullet] && HyperspaceGame.objects[row][0] + HyperspaceGame.spriteW[19] > Vogon.screen.enemyBulletX[bullet] && HyperspaceGame.objects[row][1] + HyperspaceGame.spriteH[19] > Vogon.screen.enemyBulletY[bullet] && HyperspaceGame.objects[row][1] <= Vogon.screen.enemyBulletY[bullet] + Vogon.screen.enemyBulletHeight[bullet]) {
                                            Vogon.screen.enemyBulletActive[bullet] = false;    // kill the shot
                                            HyperspaceGame.hitX = HyperspaceGame.objects[row][0];
                                            HyperspaceGame.hitY = HyperspaceGame.objects[row][1];
                                            HyperspaceGame.flashTimer = 7;
                                            HyperspaceGame.objects[row][5] = HyperspaceGame.objects[row][5] - 20;
                                            // escortCount and the slot are released only on the
                                            // hit that takes the life value into -19 to 0, so
                                            // further hits in the same call do not release them
                                            // twice. Example: 30 becomes 10, then -10 (released),
                                            // then -30 (not released).
                                            if (HyperspaceGame.objects[row][5] <= 0 && HyperspaceGame.objects[row][5] > -20) {
                                                HyperspaceGame.escortCount--;
                                                HyperspaceGame.escortSlots[HyperspaceGame.objects[row][4]] = false;
                                                if (HyperspaceGame.soundOn) HyperspaceGame.sound.playSound(2);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                            // Type 23 counts up to 29, then wraps to 6 and fires two live shots 7
                            // pixels apart. Until the counter first reaches 6 it keeps its given
                            // velocity; after that the wobble tables are read at counter - 6,
                            // indexes 0 to 23.
                            case 23: {
                                HyperspaceGame.objects[row][10]++;
                                if (HyperspaceGame.objects[row][10] >= 30) {
                                    HyperspaceGame.objects[row][10] = 6;
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(23, HyperspaceGame.objects[row][0], HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(23, HyperspaceGame.objects[row][0] + 7, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 255, 0, 0);
                                }
                                // dy subtracts scrollSpeed / 2 + 1 from the wobbleZ entry, so with
                                // scrollSpeed 4 an entry of 1 gives 1 - 3 = -2.
                                if (HyperspaceGame.objects[row][10] >= 6) {
                                    HyperspaceGame.objects[row][8] = Vogon.screen.wobbleY[HyperspaceGame.objects[row][10] - 6];
                                    HyperspaceGame.objects[row][9] = Vogon.screen.wobbleZ[HyperspaceGame.objects[row][10] - 6] - ((Vogon.screen.scrollSpeed / 2) + 1);
                                }
                                // Type 23 has no tile margin: its life goes to 0 as soon as y
                                // passes worldY + screenHeight.
                                if ((HyperspaceGame.worldY + Vogon.screen.screenHeight < HyperspaceGame.objects[row][1])) {
                                    HyperspaceGame.objects[row][5] = 0;
                                }
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                            }
                            break;
                            case 22: {
                                // Type 22 bounces between x 0 and screenWidth - 20 only once its
                                // counter has reached 15. The check uses the counter from before
                                // this call's increment.
                                if (HyperspaceGame.objects[row][10] >= 15) {
                                    if (HyperspaceGame.objects[row][0] <= 0) {
                                        HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                    }
                                    if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - 20) {
                                        HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                    }
                                }

                                HyperspaceGame.objects[row][10]++;
                                // After the first pass the counter cycles 15 to 38. Reaching 39
                                // wraps it to 15 and fires a live fan of three shots, straight, -2
                                // and +2, once every 24 calls.
                                if (HyperspaceGame.objects[row][10] >= 39) {
                                    HyperspaceGame.objects[row][10] = 15;
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(22, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[23] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(22, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[23] / 2) - 2, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(22, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[23] / 2) - 2, HyperspaceGame.objects[row][1], 2, Vogon.screen.scrollSpeed + 2, 0, 255, 0);
                                    // Once speedBonus is positive (level above 25), a fourth, faster
                                    // straight shot is added.
                                    if ((speedBonus >= 1) && (HyperspaceGame.objects[row][5] > 0)) Vogon.screen.spawnEnemyShot(22, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[23] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 4, 0, 255, 0);
                                }

                                // Velocity comes from the wobble tables at counter - 15 (0 to 23),
                                // scaled to the screen with the multiply done first. Example:
                                // width 240 and wobbleY 3 give 720 / 180 = 4; height 320 and
                                // wobbleZ 7 give 2240 / 280 = 8, minus scrollSpeed - 1.
                                if (HyperspaceGame.objects[row][10] >= 15) {
                                    HyperspaceGame.objects[row][8] = (Vogon.screen.wobbleY[HyperspaceGame.objects[row][10] - 15]) * Vogon.screen.screenWidth / 180;
                                    HyperspaceGame.objects[row][9] = ((Vogon.screen.wobbleZ[HyperspaceGame.objects[row][10] - 15]) * Vogon.screen.screenHeight / 280) - (Vogon.screen.scrollSpeed - 1);
                                }
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                            }
                            break;
                            case 24: {
                                // Type 24 bounces between x 0 and screenWidth - spriteW[24]. Its
                                // counter is never reset here, so the hold at 20 to 24 and the
                                // turn at 25 happen once.
                                HyperspaceGame.objects[row][10]++;
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[24]) {
                                    HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                // From counter 20 to 24 the row holds against the scroll. It fires
                                // each frame while blinkFlag is set or speedBonus is positive.
                                if (HyperspaceGame.objects[row][10] >= 20 && HyperspaceGame.objects[row][10] < 25) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = 0 - Vogon.screen.scrollSpeed;
                                    if (HyperspaceGame.objects[row][5] > 0 && (Vogon.screen.blinkFlag || speedBonus > 0)) Vogon.screen.spawnEnemyShot(24, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[25] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 255, 255, 0);
                                }

                                // Type 24 uses column 4 as a second counter running 0 to 9. Every
                                // tenth call it fires a straight live shot, on top of the
                                // hold-phase shots.
                                HyperspaceGame.objects[row][4]++;
                                if (HyperspaceGame.objects[row][4] >= 10) {
                                    HyperspaceGame.objects[row][4] = 0;
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(24, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[25] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2, 255, 255, 0);
                                }

                                // At counter 25 the row leaves the hold with dx screenWidth / 20
                                // (12 at width 240) and dy -(scrollSpeed - 1). These stay in use,
                                // apart from edge flips of dx.
                                if (HyperspaceGame.objects[row][10] == 25) {
                                    HyperspaceGame.objects[row][8] = Vogon.screen.screenWidth / 20;
                                    HyperspaceGame.objects[row][9] = 0 - (Vogon.screen.scrollSpeed - 1);
                                }
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                            }
                            break;
                            case 25: {
                                // Type 25 bounces like type 24 and stops dead for counters 20 to
                                // 24. At 25 and again at 42 it takes dx screenWidth / 20 and dy
                                // -scrollSpeed, so 42 sends it right again even if an edge flipped
                                // dx in between.
                                HyperspaceGame.objects[row][10]++;
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[24]) {
                                    HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if (HyperspaceGame.objects[row][10] >= 20 && HyperspaceGame.objects[row][10] < 25) {
                                    HyperspaceGame.objects[row][8] = 0;
                                    HyperspaceGame.objects[row][9] = 0;
                                }
                                if (HyperspaceGame.objects[row][10] == 25) {
                                    HyperspaceGame.objects[row][8] = Vogon.screen.screenWidth / 20;
                                    HyperspaceGame.objects[row][9] = 0 - Vogon.screen.scrollSpeed;
                                }
                                if (HyperspaceGame.objects[row][10] == 42) {
                                    HyperspaceGame.objects[row][8] = Vogon.screen.screenWidth / 20;
                                    HyperspaceGame.objects[row][9] = 0 - Vogon.screen.scrollSpeed;
                                }
                                // Fans of three shots, straight, -2 and +2, fire at counters 20,
                                // 42, 65 and 72 while alive. The shot test comes before the wrap
                                // below, so 65 fires only on first arrival. Later cycles run 66 to
                                // 81 and fire only at 72, once every 16 calls.
                                if ((HyperspaceGame.objects[row][10] == 20) || (HyperspaceGame.objects[row][10] == 65) || (HyperspaceGame.objects[row][10] == 42) || (HyperspaceGame.objects[row][10] == 72)) {
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(25, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[26] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(25, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[26] / 2) - 2, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(25, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[26] / 2) - 2, HyperspaceGame.objects[row][1], 2, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 0, 255, 0);
                                }
                                if (HyperspaceGame.objects[row][10] > 80) HyperspaceGame.objects[row][10] = 65;
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                // Up to counter 64 the row moves by its velocity columns. From 65
                                // on it moves by the wobble tables at counter - 65 (0 to 15),
                                // scaled by width / 90 and height / 300 and minus scrollSpeed - 1,
                                // and columns 8 and 9 are left unchanged.
                                if (HyperspaceGame.objects[row][10] < 65) {
                                    HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                    HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                                } else {
                                    HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + ((Vogon.screen.wobbleY[HyperspaceGame.objects[row][10] - 65]) * Vogon.screen.screenWidth / 90);
                                    HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + ((Vogon.screen.wobbleZ[HyperspaceGame.objects[row][10] - 65]) * Vogon.screen.screenHeight / 300) - (Vogon.screen.scrollSpeed - 1);
                                }
                            }
                            break;
                            case 26: {
                                // Type 26 counts 0 to 23. On reaching 24 it wraps to 0 and fires a
                                // live fan of three, straight, -2 and +2, with shot speed raised
                                // by speedBonus / 2.
                                HyperspaceGame.objects[row][10]++;
                                if (HyperspaceGame.objects[row][10] >= 24) {
                                    HyperspaceGame.objects[row][10] = 0;
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(26, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(26, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 0, 255, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(26, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], 2, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 0, 255, 0);
                                }
                                // Hitting either side flips dx and also moves the row 2 pixels
                                // down, so it creeps down the screen as it sweeps.
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                    HyperspaceGame.objects[row][1] += 2;
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[24]) {
                                    HyperspaceGame.objects[row][1] += 2;
                                    HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                // The step adds a wobble on top of the velocity columns without
                                // storing it: wobbleY[counter] * width / 200 across and
                                // wobbleZ[counter] * height / 178 - 1 down, with counter 0 to 23.
                                // Example: width 240 and wobbleY 5 add 1200 / 200 = 6 pixels.
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8] + (Vogon.screen.wobbleY[HyperspaceGame.objects[row][10]]) * Vogon.screen.screenWidth / 200;
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9] + (Vogon.screen.wobbleZ[HyperspaceGame.objects[row][10]] * Vogon.screen.screenHeight / 178) - 1;
                            }
                            break;
                            case 27: {
                                // Type 27 follows a one-time script, since its counter is never
                                // reset here. At 6, 13 and 24, dy becomes screenHeight / 60 (5 at
                                // height 320). At 9 and 18 a live row fires one straight shot at
                                // scrollSpeed + 4 and climbs at twice shipSpeedNow. After 80 no
                                // further events happen.
                                HyperspaceGame.objects[row][10]++;
                                if ((HyperspaceGame.objects[row][10] == 6) || (HyperspaceGame.objects[row][10] == 13) || (HyperspaceGame.objects[row][10] == 24)) HyperspaceGame.objects[row][9] = Vogon.screen.screenHeight / 60;
                                if ((HyperspaceGame.objects[row][10] == 9) || (HyperspaceGame.objects[row][10] == 18)) {
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(27, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[28] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 4, 0, 255, 0);
                                    HyperspaceGame.objects[row][9] = 0 - (Vogon.screen.shipSpeedNow * 2);
                                }
                                // At 40, 60 and 80 a live row fires a five-shot fan, from -4 to 4
                                // in steps of 2, then takes dy -(shipSpeedNow - 2) and dx
                                // screenWidth / 25, which is 9 at width 240.
                                if ((HyperspaceGame.objects[row][10] == 40) || (HyperspaceGame.objects[row][10] == 60) || (HyperspaceGame.objects[row][10] == 80)) {
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(27, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], -4, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 255, 0, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(27, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], -2, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 255, 0, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(27, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], 0, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 255, 0, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(27, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], 2, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 255, 0, 0);
                                    if (HyperspaceGame.objects[row][5] > 0) Vogon.screen.spawnEnemyShot(27, HyperspaceGame.objects[row][0] + (HyperspaceGame.spriteW[27] / 2) - 2, HyperspaceGame.objects[row][1], 4, Vogon.screen.scrollSpeed + 2 + (speedBonus / 2), 255, 0, 0);
                                    HyperspaceGame.objects[row][9] = 0 - (Vogon.screen.shipSpeedNow - 2);
                                    HyperspaceGame.objects[row][8] = Vogon.screen.screenWidth / 25;
                                }
                                // The bounce runs after the scripted velocity changes, so a fresh
                                // positive dx set at the right edge is flipped on the same call.
                                if (HyperspaceGame.objects[row][0] <= 0) {
                                    HyperspaceGame.objects[row][8] = Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if (HyperspaceGame.objects[row][0] >= Vogon.screen.screenWidth - HyperspaceGame.spriteW[24]) {
                                    HyperspaceGame.objects[row][8] = 0 - Math.abs(HyperspaceGame.objects[row][8]);
                                }
                                if ((HyperspaceGame.worldY + (Vogon.screen.screenHeight + tileHeight) < HyperspaceGame.objects[row][1])) HyperspaceGame.objects[row][5] = 0;
                                HyperspaceGame.objects[row][0] = HyperspaceGame.objects[row][0] + HyperspaceGame.objects[row][8];
                                HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + HyperspaceGame.objects[row][9];
                            }
                            break;
                        }


                        // During a wave, live rows except types 10 and 14 are pushed
                        // down by scrollSpeed until they are one tile past the bottom of the view.
                        if (HyperspaceGame.waveActive && (HyperspaceGame.objects[row][5] > 0) && (HyperspaceGame.objects[row][2] != 10) && (HyperspaceGame.objects[row][2] != 14) && HyperspaceGame.objects[row][1] < Vogon.screen.screenHeight + HyperspaceGame.worldY + tileHeight) HyperspaceGame.objects[row][1] = HyperspaceGame.objects[row][1] + Vogon.screen.scrollSpeed;
                        // Clamps y to at most tileHeight * 198, which is 6336 with 32-pixel tiles,
                        // and then x to at least 0. Both run for every row that gets past the
                        // switch, including types that have no case.
                        if (HyperspaceGame.objects[row][1] > tileHeight * 198) HyperspaceGame.objects[row][1] = tileHeight * 198;
                        if (HyperspaceGame.objects[row][0] < 0) HyperspaceGame.objects[row][0] = 0;


                    } catch (Exception e) {
                    }


                }
            } catch (Exception e) {
            }
        }

    }

}
