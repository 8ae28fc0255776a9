# Stand-in for Mixpanel's ingestion API: takes POST /track (a JSON array of {event, properties}, or the form field data=
# holding that array) and answers 1 when every event has a name and a properties.token, else 0 (HTTP 400); loopback only.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# usage: server.py PORT [LOG_FILE]  (each accepted event is appended to LOG_FILE as one JSON line)
PORT = int(sys.argv[1])
LOG = sys.argv[2] if len(sys.argv) > 2 else None


def events_of(raw, content_type):
    text = raw.decode("utf-8")
    if content_type.startswith("application/x-www-form-urlencoded"):
        text = parse_qs(text).get("data", [""])[0]
    try:
        events = json.loads(text)
    except ValueError:
        return None
    if isinstance(events, dict):
        events = [events]
    valid = isinstance(events, list) and events and all(
        isinstance(e, dict) and isinstance(e.get("event"), str) and e["event"]
        and isinstance(e.get("properties"), dict) and e["properties"].get("token") for e in events)
    return events if valid else None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        events = None
        if urlparse(self.path).path.rstrip("/") == "/track":
            events = events_of(raw, self.headers.get("Content-Type", ""))
        if events and LOG:
            with open(LOG, "a") as log:
                for event in events:
                    log.write(json.dumps(event) + "\n")
        answer = b"1" if events else b"0"
        self.send_response(200 if events else 400)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer)

    def log_message(self, format, *args):
        sys.stderr.write("mixpanel stub: " + (format % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening", PORT, flush=True)
    server.serve_forever()
