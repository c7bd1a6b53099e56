/*
 * Two smoke presets for SmokeEffectSprite.playEffect, each made of two durations and a fixed array
 * of objects that are passed to the emitter's a method. Each constant holds one array, so every
 * play of a preset reuses the same instances.
 */
package com.galnotia.games.thenumbersmachine;

enum SmokeEffect
{
    SMOKE_EFFECT_OF_BALL_EXIT_GAME(
        0.6166667f, 0.7708334f, new org.andengine.c.b.b.h[] {
        new org.andengine.c.b.b.f(),
        new org.andengine.c.b.b.k(-185.0f, 185.0f, -385.0f, 185.0f),
        new org.andengine.c.b.b.a(-205, 205, -405, 205),
        new org.andengine.c.b.b.b(0.3f, 0.7f),
        new org.andengine.c.b.b.i(),
        new org.andengine.c.b.b.g(1f, 1f) } ),
    SMOKE_EFFECT_OF_BALL_APPEARS(
        1.5416667f,
        0, new org.andengine.c.b.b.h[] {
        new org.andengine.c.b.b.f(),
        new org.andengine.c.b.b.k(-85f, 85f, -385f, 5f),
        new org.andengine.c.b.b.a(-25, 25, -205, 25),
        new org.andengine.c.b.b.b(0.1f, 0.8f),
        new org.andengine.c.b.b.i(),
        new org.andengine.c.b.b.g(0f, 0f) } );

    /**
     * playEffect uses endDelay for CellWithBonus hosts and startDelay for all others, and plays
     * only when that value is above zero; SMOKE_EFFECT_OF_BALL_APPEARS has an endDelay of 0, so it
     * never plays on a CellWithBonus.
     */
    final float startDelay;
    final float endDelay;
    final org.andengine.c.b.b.h[] shapes;

    SmokeEffect(float startDelay, float endDelay, org.andengine.c.b.b.h[] shapes) {
        this.startDelay = startDelay;
        this.endDelay = endDelay;
        this.shapes = shapes;
    }
    
}
