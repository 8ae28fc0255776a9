# Stand-in for the notification inbox API (LorroRen.Inbox's inboxApiUrl): GET /inbox/<language tag> answers
# {items: [{id, title, message?, date, onTap?}]}; any other path answers 404. Loopback only.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# usage: server.py PORT
PORT = int(sys.argv[1])

ITEMS = {
    "en-US": [
        {"id": "1", "title": "Doors open", "message": "Gates open at 10:00", "date": "2024-06-01T09:30:00+02:00"},
        {"id": "2", "title": "Headliner moved", "date": "2024-06-01T18:00:00+02:00",
         "onTap": {"routeLink": "lorroren://schedule", "analytics": {"itemName": "headliner", "itemId": "2"}}},
        {"id": "3", "title": "Welcome", "date": "2024-05-31T23:30:00Z"},
    ],
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = self.path.strip("/").split("/")
        if len(parts) != 2 or parts[0] != "inbox":
            self.send_error(404)
            return
        body = json.dumps({"items": ITEMS.get(parts[1], [])}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        sys.stderr.write("inbox stub: " + (format % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening", PORT, flush=True)
    server.serve_forever()
