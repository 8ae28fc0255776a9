# Stand-in for the remote state API: accepts POST {project, entries: [{key, value, scope, preserve}]} with an
# Authorization header; loopback only.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# usage: server.py PORT [LOG_FILE]  (each accepted request is appended to LOG_FILE as one JSON line)
PORT = int(sys.argv[1])
LOG = sys.argv[2] if len(sys.argv) > 2 else None


def valid_entry(entry):
    return (isinstance(entry, dict) and isinstance(entry.get("key"), str) and entry["key"]
            and "value" in entry and entry.get("scope") in ("APP", "PROJECT")
            and isinstance(entry.get("preserve"), bool))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        try:
            body = json.loads(raw)
        except ValueError:
            body = None
        ok = (isinstance(body, dict) and self.headers.get("Authorization")
              and isinstance(body.get("project"), str) and body["project"]
              and isinstance(body.get("entries"), list) and all(valid_entry(e) for e in body["entries"]))
        if ok and LOG:
            with open(LOG, "a") as log:
                log.write(json.dumps({"path": self.path, "authorization": self.headers["Authorization"], "body": body}) + "\n")
        self.send_response(204 if ok else 422)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def log_message(self, format, *args):
        sys.stderr.write("remotestate stub: " + (format % args) + "\n")


ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
