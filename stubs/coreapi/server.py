# Stand-in for the app's core API (the content's transportLayer.url): a GET answers 200 only for the app token and the draft passcode it knows, 401 otherwise; loopback only.
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# usage: server.py PORT TOKEN PASSCODE
PORT = int(sys.argv[1])
TOKEN = sys.argv[2]
PASSCODE = sys.argv[3]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        ok = (self.headers.get("X-App-Token") == TOKEN
              and self.headers.get("Authorization") == "Token " + PASSCODE)
        self.send_response(200 if ok else 401)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def log_message(self, format, *args):
        sys.stderr.write("coreapi stub: " + (format % args) + "\n")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
