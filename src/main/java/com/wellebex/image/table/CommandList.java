/*
 * Parses a packet listing commands: a count at offset 16 and a flags short at offset 18, then
 * commands from offset 20. Each command advances the cursor by its computed size. findCommand then
 * looks up a parsed command by item key.
 */
package com.wellebex.image.table;

import com.wellebex.packet.Packet;
import com.wellebex.packet.ItemKey;
import com.wellebex.image.layout.Command;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class CommandList extends Packet {
	private short count;

	private short flags;

	private ArrayList<Command> commands;

	/**
	 * Returns the parsed list itself, so changes made by callers show up here.
	 */
	public final ArrayList<Command> getLatest() {
		return commands;
	}

	/**
	 * Linear scan returning the first command whose header sameAs reports equal to head. A null
	 * head, an empty list or no match gives null.
	 */
	public final Command findCommand(ItemKey head) {
		Command de = null;
		if (head != null) {
			if (commands != null && commands.size() > 0) {
				for (int i = 0; i < commands.size(); i++) {
					de = commands.get(i);
					if (head.sameAs(de.getHeader())) {
						return de;
					}
				}
			}
			de = null;
		}
		return de;
	}

	public CommandList(byte[] packetData) throws Exception {
		this(packetData, 0);
	}

	private CommandList(byte[] packetData, int index) throws Exception {
		header = new PacketHeader(packetData, (byte) 0);

		count = ByteCodec.readShortLittle(packetData, 16);
		index += 16;

		flags = ByteCodec.readShortLittle(packetData, 18);
		index += 2;

		index += 2; // unused

		// A negative count is rejected before the list is sized.
		if (count < 0) {
			throw new IllegalArgumentException("command count out of range: " + count);
		}
		commands = new ArrayList<Command>(count);
		for (int i = 0; i < count; i++) {
			// Only each command's start offset is checked against the packet length. Command reads
			// the remaining bytes itself.
			if (index < 0 || index >= packetData.length) {
				throw new IllegalArgumentException("command count exceeds packet length: " + count);
			}
			Command transfer = new Command(packetData, index);
			index += transfer.computeSize();
			commands.add(transfer);
		}
	}

}
