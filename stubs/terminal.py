#!/usr/bin/env python3
"""Stand-in for the payment terminal (a device), on a pseudo-terminal.

python3 stubs/terminal.py PATH [--refuse]: links the serial end of a pseudo-terminal at PATH, prints
"ready", answers ENQ with ACK (NAK with --refuse) and the payment frame with ACK (NAK if its LRC is
wrong), each one byte, ends after EOT or two quiet seconds, then prints all that it received.
"""
import os
import pty
import select
import sys
import tty

path = sys.argv[1]
refuse = "--refuse" in sys.argv[2:]
master, slave = pty.openpty()
tty.setraw(slave)
os.makedirs(os.path.dirname(path) or ".", exist_ok=True)
if os.path.lexists(path):
    os.remove(path)
os.symlink(os.ttyname(slave), path)
print("ready", flush=True)


ACK, NAK = b"\x06", b"\x15"


def frame_ok(frame):
    # STX, the fields, ETX, then the LRC: one byte, the XOR of the bytes between STX and the LRC.
    xor = 0
    for b in frame[1:-1]:
        xor ^= b
    return xor == frame[-1]


received = b""
pending = b""
done = False
while not done and select.select([master], [], [], 2 if received else 20)[0]:
    data = os.read(master, 1024)
    received += data
    pending += data
    while pending and not done:
        code = pending[0]
        if code == 0x1B:  # ESC = n selects the display: no answer
            if len(pending) < 3:
                break
            pending = pending[3:]
        elif code == 0x02:
            end = pending.find(b"\x03")
            if end < 0 or len(pending) < end + 2:
                break  # the frame is not all here yet
            frame, pending = pending[:end + 2], pending[end + 2:]
            os.write(master, ACK if frame_ok(frame) else NAK)
        else:
            if code == 0x05:  # ENQ opens the session
                os.write(master, NAK if refuse else ACK)
            done = code == 0x04  # EOT ends it
            pending = pending[1:]
os.remove(path)
print("".join(chr(b) if 32 <= b < 127 else "\\x%02x" % b for b in received), flush=True)
