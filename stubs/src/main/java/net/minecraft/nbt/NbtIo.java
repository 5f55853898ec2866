// Stand-in for the host's net.minecraft.nbt.NbtIo, written for this mod's calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;
import java.util.zip.*;

/** The game's binary NBT: a named root compound, GZIP-compressed in files. UUIDs are int arrays of 4 (type 11). */
public class NbtIo {
    public static void writeCompressed(CompoundTag tag, File file) throws IOException {
        // Creates missing parent folders first, which the game's writeCompressed does not do.
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) { write(tag, out); }
    }

    public static CompoundTag readCompressed(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) { return read(in); }
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        writePayload(tag, out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag c) {
            for (Map.Entry<String, Tag> e : c.tags.entrySet()) {
                out.writeByte(CompoundTag.typeOf(e.getValue()));
                out.writeUTF(e.getKey());
                writePayload(e.getValue(), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag l) {
            out.writeByte(l.elementType());
            out.writeInt(l.size());
            for (Tag t : l) writePayload(t, out);
        } else {
            CompoundTag.Value v = (CompoundTag.Value) tag;
            switch (v.type()) {
                case 1 -> out.writeByte(((Number) v.value()).byteValue());
                case 2 -> out.writeShort(((Number) v.value()).shortValue());
                case 3 -> out.writeInt(((Number) v.value()).intValue());
                case 4 -> out.writeLong(((Number) v.value()).longValue());
                case 5 -> out.writeFloat(((Number) v.value()).floatValue());
                case 6 -> out.writeDouble(((Number) v.value()).doubleValue());
                case 8 -> out.writeUTF((String) v.value());
                case 11 -> {
                    UUID u = (UUID) v.value();
                    out.writeInt(4);
                    for (long half : new long[]{u.getMostSignificantBits(), u.getLeastSignificantBits()}) {
                        out.writeInt((int) (half >> 32));
                        out.writeInt((int) half);
                    }
                }
                default -> throw new IOException("Unknown tag type " + v.type());
            }
        }
    }

    private static Tag readPayload(int type, DataInput in) throws IOException {
        switch (type) {
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = new CompoundTag();
                for (int t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    c.tags.put(key, readPayload(t, in));
                }
                return c;
            }
            case Tag.TAG_LIST -> {
                int elementType = in.readByte(), size = in.readInt();
                ListTag l = new ListTag();
                for (int i = 0; i < size; i++) l.add(readPayload(elementType, in));
                return l;
            }
            case 11 -> {
                // Int arrays of any length other than 4 fail here, while the game's reader accepts
                // int arrays of any length.
                if (in.readInt() != 4) throw new IOException("Only UUIDs are stored as int arrays");
                long most = (long) in.readInt() << 32 | in.readInt() & 0xFFFFFFFFL, least = (long) in.readInt() << 32 | in.readInt() & 0xFFFFFFFFL;
                return new CompoundTag.Value(11, new UUID(most, least));
            }
            default -> {
                Object value = switch (type) {
                    case 1 -> in.readByte();
                    case 2 -> in.readShort();
                    case 3 -> in.readInt();
                    case 4 -> in.readLong();
                    case 5 -> in.readFloat();
                    case 6 -> in.readDouble();
                    case 8 -> in.readUTF();
                    // Byte and long arrays (types 7 and 12) fall here and fail, though the game
                    // reads them.
                    default -> throw new IOException("Unknown tag type " + type);
                };
                return new CompoundTag.Value(type, value);
            }
        }
    }
}
