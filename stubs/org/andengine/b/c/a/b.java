// Stand-in for the engine's FillResolutionPolicy (renamed AndEngine GLES2): the surface fills the
// screen.
package org.andengine.b.c.a;

/**
 * This class is empty here. AndEngine's fill policy sizes the render surface to the full measured
 * size of the view.
 */
public class b {
}
