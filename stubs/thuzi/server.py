# Stand-in for the Thuzi attendee API: GET /attendee?token=.. answers {attendee: {...}, virtualAccessCards: [{id}]} for the known token
# (401 otherwise); POST /checkin/<code>/<action> (Fanscan check-in, Authorization "Bearer <token>") records the
# check-in (401 for another token), GET /checkins lists the recorded ones. Loopback only.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# usage: server.py PORT TOKEN
PORT = int(sys.argv[1])
TOKEN = sys.argv[2] if len(sys.argv) > 2 else "token"

CHECKINS = []

ATTENDEE = {"firstName": "Ada", "lastName": "Lovelace", "email": "ada@example.org", "postalCode": "75001"}
CARDS = [{"id": "backstage"}]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path == "/checkins":
            return self.answer(200, json.dumps(CHECKINS).encode(), "application/json")
        if url.path == "/attendee":
            if query.get("token", [""])[0] != TOKEN:
                return self.answer(401, b"", "text/plain")
            return self.answer(200, json.dumps({"attendee": ATTENDEE, "virtualAccessCards": CARDS}).encode(), "application/json")
        self.answer(404, b"", "text/plain")

    def do_POST(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            self.rfile.read(length)
        parts = url.path.strip("/").split("/")
        if len(parts) == 3 and parts[0] == "checkin":
            if self.headers.get("Authorization") != "Bearer " + TOKEN:
                return self.answer(401, b"", "text/plain")
            CHECKINS.append({"code": parts[1], "action": parts[2]})
            return self.answer(200, b"{}", "application/json")
        self.answer(404, b"", "text/plain")

    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        sys.stderr.write("thuzi stub: " + (format % args) + "\n")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
