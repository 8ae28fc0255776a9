# Stand-in for the IP-location endpoint (Core.IPLocation): answers GET with {country, continent, location}; loopback only.
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# usage: server.py PORT [IN_RESTRICTED_AREA|NOT_IN_RESTRICTED_AREA] [COUNTRY] [CONTINENT]
PORT = int(sys.argv[1])
LOCATION = sys.argv[2] if len(sys.argv) > 2 else "NOT_IN_RESTRICTED_AREA"
COUNTRY = sys.argv[3] if len(sys.argv) > 3 else "FR"
CONTINENT = sys.argv[4] if len(sys.argv) > 4 else "EU"


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        body = json.dumps({"country": COUNTRY, "continent": CONTINENT, "location": LOCATION}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        sys.stderr.write("iplocation stub: " + (format % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("listening", PORT, flush=True)
    server.serve_forever()
