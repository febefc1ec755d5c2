#!/usr/bin/env python3
"""Stand-in for the payment terminal (a device), on a pseudo-terminal.

python3 stubs/terminal.py PATH [--refuse]: links the serial end of a pseudo-terminal at PATH, prints
"ready", answers ENQ and the payment frame with "06" (ACK), or "15" (NAK) for a bad frame or with
--refuse, ends after EOT or two quiet seconds, then prints all that it received.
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


def frame_ok(frame):
    # "02", 16 field characters, "03", then the XOR of the bytes between STX and the LRC as decimal.
    body, lrc = frame[2:20], frame[20:]
    if len(body) != 18 or body[16:] != b"03" or not lrc.isdigit():
        return False
    xor = 0
    for b in body:
        xor ^= b
    return int(lrc) == xor


def answer(burst):
    """Answers one burst of bytes; returns True once EOT came."""
    i = 0
    while i < len(burst):
        code = burst[i:i + 2]
        if code == b"04":
            return True
        if code == b"05" or code == b"02":
            ok = not refuse and (code == b"05" or frame_ok(burst[i:]))
            os.write(master, b"06\r\n" if ok else b"15\r\n")
            if code == b"02":
                return False  # the frame runs to the end of its burst
            i += 2
        else:
            i += 1  # display codes get no answer
    return False


received = b""
burst = b""
done = False
while not done:
    # Bytes of one write come close together; a pause of 0.1 s ends a burst.
    wait = 0.1 if burst else (2 if received else 20)
    if select.select([master], [], [], wait)[0]:
        data = os.read(master, 1024)
        received += data
        burst += data
    elif burst:
        done = answer(burst)
        burst = b""
    else:
        done = True
os.remove(path)
print("".join(chr(b) if 32 <= b < 127 else "\\x%02x" % b for b in received), flush=True)
