# Stand-in for the Calrerel member API (ticket provider): magic links, token verification and the member's tickets; loopback only.
#   POST {base}member/magic-link  {user_email, link}  (Authorization required)  -> 204
#   POST {base}member/time-token  {token}             (Authorization required)  -> {data: {id, attributes: {token}}}, 401 for an unknown token
#   GET  {base}tickets  Basic base64(email:member token)                          -> {tickets: [{name, id, startDate?, voided}]}, 401 otherwise
import base64
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# usage: server.py PORT [LOG_FILE]  (each accepted POST is appended to LOG_FILE as one JSON line)
PORT = int(sys.argv[1])
LOG = sys.argv[2] if len(sys.argv) > 2 else None
MAGIC_TOKENS = {"magic-123": ("member-7", "member-token-7")}
MEMBER_TOKENS = {token for _, token in MAGIC_TOKENS.values()}
TICKETS = [
    {"name": "Weekend pass", "id": "QR-0001", "startDate": "2024-06-01T10:00:00+02:00", "voided": False},
    {"name": "Day pass", "id": "QR-0002", "startDate": "2024-06-02T10:00:00+02:00", "voided": False},
    {"name": "Refunded pass", "id": "QR-0003", "startDate": "2024-06-01T10:00:00+02:00", "voided": True},
]


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=None):
        data = json.dumps(body).encode() if body is not None else b""
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        try:
            body = json.loads(raw)
        except ValueError:
            body = None
        if not self.headers.get("Authorization") or not isinstance(body, dict):
            return self.answer(401)
        if LOG:
            with open(LOG, "a") as log:
                log.write(json.dumps({"path": self.path, "body": body}) + "\n")
        if self.path.endswith("/member/magic-link"):
            ok = isinstance(body.get("user_email"), str) and "@" in body["user_email"] and isinstance(body.get("link"), str)
            return self.answer(204 if ok else 422)
        if self.path.endswith("/member/time-token"):
            member = MAGIC_TOKENS.get(body.get("token"))
            if member is None:
                return self.answer(401, {"error": "invalid token"})
            return self.answer(200, {"data": {"id": member[0], "attributes": {"token": member[1]}}})
        self.answer(404)

    def do_GET(self):
        if not self.path.endswith("/tickets"):
            return self.answer(404)
        auth = self.headers.get("Authorization", "")
        try:
            email, _, token = base64.b64decode(auth[len("Basic "):]).decode().partition(":")
        except ValueError:
            email, token = "", ""
        if not auth.startswith("Basic ") or not email or token not in MEMBER_TOKENS:
            return self.answer(401, {"error": "unauthorized"})
        self.answer(200, {"tickets": TICKETS})

    def log_message(self, format, *args):
        sys.stderr.write("calrerel stub: " + (format % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening", PORT, flush=True)
    server.serve_forever()
