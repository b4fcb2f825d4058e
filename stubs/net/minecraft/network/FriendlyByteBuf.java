// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.ValueTag;

/** A packet's bytes: written in order, then read back in the same order. */
public class FriendlyByteBuf {
	private final ByteBuf source;
	private final DataOutput out;

	/** Reads and writes the bytes of the given buffer. */
	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
		this.out = new ByteBufOutputStream(source);
	}

	/** The bytes written so far and not yet read. */
	private DataInput in() {
		return new ByteBufInputStream(source);
	}

	public FriendlyByteBuf writeInt(int value) {
		try {
			out.writeInt(value);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public int readInt() {
		try {
			return in().readInt();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** writeBlockPos */
	public FriendlyByteBuf m_130064_(BlockPos pos) {
		// This stub writes x, y and z as three ints, twelve bytes in all, whereas Minecraft packs
		// the position into a single long.
		return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
	}

	/** readBlockPos */
	public BlockPos m_130135_() {
		return new BlockPos(readInt(), readInt(), readInt());
	}

	/** writeNbt */
	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		try {
			// A null tag fails here with a NullPointerException, whereas Minecraft writes a single
			// zero byte for null and reads that back as null.
			writeTag(out, tag);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	/** readNbt */
	public CompoundTag m_130260_() {
		try {
			return (CompoundTag) readTag(in());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void writeTag(DataOutput out, Tag tag) throws IOException {
		if (tag instanceof CompoundTag compound) {
			out.writeByte(10);
			out.writeInt(compound.m_128431_().size());
			for (String key : compound.m_128431_()) {
				out.writeUTF(key);
				writeTag(out, compound.m_128423_(key));
			}
			return;
		}
		Object v = ((ValueTag) tag).value();
		if (v instanceof Boolean b) {
			out.writeByte(1);
			out.writeBoolean(b);
		} else if (v instanceof Integer i) {
			out.writeByte(3);
			out.writeInt(i);
		} else if (v instanceof Float f) {
			out.writeByte(5);
			out.writeFloat(f);
		} else if (v instanceof Double d) {
			out.writeByte(6);
			out.writeDouble(d);
		} else {
			out.writeByte(8);
			out.writeUTF(String.valueOf(v));
		}
	}

	private static Tag readTag(DataInput in) throws IOException {
		byte type = in.readByte();
		switch (type) {
			case 10 -> {
				CompoundTag compound = new CompoundTag();
				int n = in.readInt();
				for (int i = 0; i < n; i++)
					compound.m_128365_(in.readUTF(), readTag(in));
				return compound;
			}
			case 1 -> {
				return new ValueTag(in.readBoolean());
			}
			case 3 -> {
				return new ValueTag(in.readInt());
			}
			case 5 -> {
				return new ValueTag(in.readFloat());
			}
			case 6 -> {
				return new ValueTag(in.readDouble());
			}
			case 8 -> {
				return new ValueTag(in.readUTF());
			}
			default -> throw new IOException("Unknown tag type " + type);
		}
	}
}
