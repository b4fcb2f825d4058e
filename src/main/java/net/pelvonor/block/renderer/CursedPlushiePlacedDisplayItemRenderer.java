/*
 * Renders the plushie display item with GeckoLib, and each renderer instance creates its own
 * CursedPlushiePlacedDisplayModel to supply the files.
 */
package net.pelvonor.block.renderer;

import net.pelvonor.block.display.CursedPlushiePlacedDisplayItem;
import net.pelvonor.block.model.CursedPlushiePlacedDisplayModel;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class CursedPlushiePlacedDisplayItemRenderer extends GeoItemRenderer<CursedPlushiePlacedDisplayItem> {

    public CursedPlushiePlacedDisplayItemRenderer() {
        super(new CursedPlushiePlacedDisplayModel());
    }

}
