# Stand-in for the Thuzi badges API: GET /badges?locale=..&token=.. answers {badges: [...]} for a known token
# (401 otherwise); GET /images/<name>.png serves a 1x1 PNG. Image URLs point back at this server; loopback only.
import json
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# usage: server.py PORT TOKEN
PORT = int(sys.argv[1])
TOKEN = sys.argv[2] if len(sys.argv) > 2 else "token"


def png():
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 1, 1, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"\x00\xff\x80\x00")) + chunk(b"IEND", b""))


def badges(locale):
    base = "http://127.0.0.1:%d/images/" % PORT
    names = {"fr": ("Premier pas", "Bienvenue"), "en": ("First steps", "Welcome")}
    name, description = names.get(locale.split("-")[0], names["en"])
    return [
        {"id": "b1", "name": name, "description": description, "image": base + "b1.png",
         "unearnedImage": base + "b1-locked.png", "earned": True, "earnedDate": "2024-05-01T10:00:00Z"},
        {"id": "b2", "name": "Explorer", "hint": "Visit three stages", "image": base + "b2.png",
         "unearnedImage": base + "b2-locked.png", "earned": False},
        # without its images: the app leaves it out
        {"id": "b3", "name": "Hidden", "earned": False},
    ]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path == "/badges":
            if query.get("token", [""])[0] != TOKEN:
                return self.answer(401, b"", "text/plain")
            body = json.dumps({"badges": badges(query.get("locale", ["en"])[0])}).encode()
            return self.answer(200, body, "application/json")
        if url.path.startswith("/images/") and url.path.endswith(".png"):
            return self.answer(200, png(), "image/png")
        self.answer(404, b"", "text/plain")

    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        sys.stderr.write("badges stub: " + (format % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening", PORT, flush=True)
    server.serve_forever()
