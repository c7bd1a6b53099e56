/*
 * A tooltip target and widget button that gives access to the TheNumbersMachine instance.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.tooltip.TooltipTarget;
import com.galnotia.games.library.widget.WidgetButton;

interface MachineHolder extends TooltipTarget, WidgetButton {

	TheNumbersMachine getMachine();
}
