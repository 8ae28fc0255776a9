# Stand-in for the push-registration API: accepts POST {registration_token, platform, locale, is_optin} and the
# unregistering DELETE, each with an Authorization header; loopback only.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# usage: server.py PORT [LOG_FILE]  (each accepted request is appended to LOG_FILE as one JSON line)
PORT = int(sys.argv[1])
LOG = sys.argv[2] if len(sys.argv) > 2 else None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        try:
            body = json.loads(raw)
        except ValueError:
            body = None
        ok = (isinstance(body, dict) and self.headers.get("Authorization")
              and all(isinstance(body.get(f), str) and body[f] for f in ("registration_token", "platform", "locale"))
              and body.get("platform") == "android"
              and isinstance(body.get("is_optin"), bool))
        if ok and LOG:
            with open(LOG, "a") as log:
                log.write(json.dumps({"method": "POST", "path": self.path, "authorization": self.headers["Authorization"], "body": body}) + "\n")
        self.send_response(204 if ok else 422)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def do_DELETE(self):
        ok = bool(self.headers.get("Authorization"))
        if ok and LOG:
            with open(LOG, "a") as log:
                log.write(json.dumps({"method": "DELETE", "path": self.path, "authorization": self.headers["Authorization"]}) + "\n")
        self.send_response(204 if ok else 401)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def log_message(self, format, *args):
        sys.stderr.write("notifications stub: " + (format % args) + "\n")


ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
