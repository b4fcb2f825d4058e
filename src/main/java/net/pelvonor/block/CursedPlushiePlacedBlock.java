/*
 * Defines a small placed plushie block that draws through an animated block entity instead of a
 * baked model. Its state holds a horizontal FACING and a two-valued ANIMATION. Placement, rotation
 * and mirroring change FACING only. The block entity comes from the type registered in
 * PelvoNorModBlockEntities, and the renderer files supply its model and texture. When the loot
 * table yields nothing, the block drops a plushie item.
 */
package net.pelvonor.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ForgeSoundType;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.init.PelvoNorModBlockEntities;
import net.pelvonor.init.PelvoNorModItems;

public class CursedPlushiePlacedBlock extends BaseEntityBlock implements EntityBlock {
    
    /**
     * Registered in the state definition next to FACING, it can hold 0 or 1, and no method in this
     * class changes it.
     */
    public static final IntegerProperty ANIMATION = IntegerProperty.m_61631_("animation", 0, 1);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public CursedPlushiePlacedBlock() {
        // ForgeSoundType takes volume, pitch, then the break, step, place, hit and fall sounds.
        // Breaking therefore plays the mod's chitter sound and falling plays its silence sound,
        // while step, place and hit reuse the wool sounds. Strength is 0.65 hardness with 10 blast
        // resistance.
        super(
                Properties.m_60939_(Material.f_76314_)
                        .m_60918_(new ForgeSoundType(1.0F, 1.0F, () -> ForgeRegistries.SOUND_EVENTS
                                    .getValue(new ResourceLocation("the_obsessed:chitter_obs")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wool.step")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wool.place")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wool.hit")),
                                () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:silence"))))
                        .m_60913_(0.65f, 10.0f)
                        .m_60910_()
                        .m_60956_(0.9f)
                        .m_60955_()
                        .m_60982_((bs, br, bp) -> true)
                        .m_60991_((bs, br, bp) -> true)
                        .m_60924_((bs, br, bp) -> false)
        );
        // Only FACING is set explicitly on the default state, so any state not produced by
        // placement faces NORTH, and ANIMATION keeps the value the state definition starts with.
        m_49959_((BlockState) ((BlockState) (this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH))));
    }

    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the block model, so all drawing is left to the block entity
        // renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // Each placement gets a new block entity created from the registered type for this
        // position and state.
        return (PelvoNorModBlockEntities.CURSED_PLUSHIE_PLACED.get()).m_155264_(blockPos, blockState);
    }

    @Override
    public boolean m_7420_(BlockState state,BlockGetter reader,BlockPos pos) {
        // Together with the zero light level below, this lets light pass through the plushie
        // instead of being dimmed by it.
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Every facing maps to the same box: 4 to 12 pixels on X and Z and 0 to 12 on Y. That is
        // an 8 by 12 by 8 pixel volume centred on the block, so rotating the plushie never changes
        // its outline.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> m_49796_(4, 0, 4, 12, 12, 12);
            case EAST -> m_49796_(4, 0, 4, 12, 12, 12);
            case WEST -> m_49796_(4, 0, 4, 12, 12, 12);
            default -> m_49796_(4, 0, 4, 12, 12, 12);
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ANIMATION, FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The plushie faces back toward the placer, so a player looking north places it facing
        // south.
        return (m_49966_()).m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation turns only the stored facing; for example, a clockwise quarter turn changes
        // NORTH to EAST.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is turned into the rotation it applies to the current facing, so again only
        // FACING changes.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Loot-table drops are used whenever there is at least one, and only an empty result is
        // replaced by a single LENNY_PLUSHIE stack.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(PelvoNorModItems.LENNY_PLUSHIE.get()));
    }

}
