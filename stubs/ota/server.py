# Stand-in for the OTA content server (otaApiUrl): GET /contents?project=P&schema=S lists DIR/index.json's contents, GET /archives/NAME serves DIR/NAME; loopback only.
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# usage: server.py PORT DIR   (DIR/index.json: [{"project","version","schema","type","file"}])
PORT = int(sys.argv[1])
DIR = sys.argv[2]


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path == "/contents":
            with open(os.path.join(DIR, "index.json")) as f:
                entries = json.load(f)
            passcode = "passcode" in query
            contents = [
                {"project": e["project"], "version": e["version"], "schema": e["schema"],
                 "type": e.get("type", "published"),
                 "url": "http://127.0.0.1:%d/archives/%s" % (PORT, e["file"])}
                for e in entries
                if e["project"] == query.get("project", [""])[0]
                and str(e["schema"]) == query.get("schema", [""])[0]
                and (e.get("type", "published") != "draft" or passcode)
            ]
            self.send(200, json.dumps({"contents": contents}).encode(), "application/json")
        elif url.path.startswith("/archives/"):
            path = os.path.join(DIR, os.path.basename(url.path))
            if not os.path.isfile(path):
                self.send(404, b"", "text/plain")
                return
            with open(path, "rb") as f:
                self.send(200, f.read(), "application/zip")
        else:
            self.send(404, b"", "text/plain")

    def log_message(self, format, *args):
        sys.stderr.write("ota stub: " + (format % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening", PORT, flush=True)
    server.serve_forever()
