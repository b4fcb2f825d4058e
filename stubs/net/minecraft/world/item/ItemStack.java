// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.m_5456_();
		this.count = count;
	}

	/** of: reads a stack that save wrote */
	public static ItemStack m_41712_(CompoundTag saved) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id").isEmpty() ? "air" : saved.m_128461_("id")));
		ItemStack stack = new ItemStack(item == null ? Items.f_41852_ : item, saved.m_128451_("Count"));
		if (saved.m_128441_("tag"))
			stack.tag = saved.m_128469_("tag").m_6426_();
		return stack;
	}

	/** save */
	public CompoundTag m_41739_(CompoundTag out) {
		out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
		out.m_128405_("Count", count);
		if (tag != null)
			out.m_128365_("tag", tag.m_6426_());
		return out;
	}

	/** getItem */
	public Item m_41720_() {
		return isEmpty() ? Items.f_41852_ : item;
	}

	/** getCount */
	public int m_41613_() {
		return isEmpty() ? 0 : count;
	}

	/** shrink */
	public void m_41774_(int amount) {
		count -= amount;
	}

	/** isEmpty */
	public boolean isEmpty() {
		return this == f_41583_ || item == Items.f_41852_ || count <= 0;
	}

	/** copy */
	public ItemStack m_41777_() {
		if (isEmpty())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	/** is(tag): whether the item is listed in the tag's file, data/<namespace>/tags/items/<path>.json */
	public boolean m_204117_(TagKey<Item> tag) {
		// Minecraft tests the item against tags loaded from data packs; this stub instead rereads
		// nothing after the first lookup and only sees JSON files on the classpath.
		return ItemTagFiles.contains(tag.f_203868_(), ForgeRegistries.ITEMS.getKey(m_41720_()));
	}
}
