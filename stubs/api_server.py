#!/usr/bin/env python3
"""Local replacement for the app's API server, for running the app here.

Serves the paths of APIInterface under http://127.0.0.1:PORT/ from a JSON data file.

Usage: python3 stubs/api_server.py PORT [--data stubs/api_data.json] [--token-lifetime SECONDS]

  PORT              port to listen on (127.0.0.1 only)
  --data            the data file (default: api_data.json next to this script)
  --token-lifetime  lifetime of issued tokens in seconds (default 3600); an expired token gets 403

POST /auth takes the form fields username and password and returns a fresh token. Every other
path needs "Authorization: Bearer <token>": a missing or unknown token gets 401.

Users in api_data.json:
  demo / demo123        active account (user-info-android -> status 1)
  passive / passive123  inactive account (user-info-android -> status 0)
"""
import argparse
import json
import os
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

NO_EPG = "Bu kanal üçün proqram yoxdur"

DATA = {}
LIFETIME = 3600
TOKENS = {}    # token -> (username, issue time)
VERSIONS = {}  # username -> last reported app version
LOCK = threading.Lock()


def schedule(channel, first, last, now):
    """Programmes of the slots first..last around now: the day is cut into slots of the channel's
    slotMinutes (a divisor of 1440), which cycle through its titles from midnight (UTC)."""
    length = channel["slotMinutes"] * 60
    titles = channel["programmes"]
    current = int(now) // length
    result = []
    for n in range(current + first, current + last + 1):
        start = n * length
        result.append({"epgTitle": titles[(n % (86400 // length)) % len(titles)],
                       "now": n == current, "epgStart": start, "epgStop": start + length})
    return result


def channel_json(channel, categories, now):
    category = categories[channel["genreId"]]
    epg = [{"epgTitle": p["epgTitle"]} for p in schedule(channel, 0, 1, now)] if channel["programmes"] else []
    return {"id": channel["id"], "name": channel["name"], "logo": channel["logo"], "url": channel["url"],
            "chnEpg": channel["id"], "epg": epg,
            "category": {"genreId": str(category["genreId"]), "genreName": category["genreName"]},
            "quality": {"qosCode": channel["qosCode"]},
            "language": {"langId": channel["langId"], "langName": DATA["languages"][channel["langId"]]}}


class Handler(BaseHTTPRequestHandler):

    def send_json(self, code, body):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def user(self):
        """The user of the request's bearer token, or None after answering 401/403."""
        header = self.headers.get("Authorization", "")
        token = header[len("Bearer "):] if header.startswith("Bearer ") else ""
        with LOCK:
            entry = TOKENS.get(token)
        if entry is None:
            self.send_json(401, {"message": "İcazə yoxdur"})
            return None
        if time.time() - entry[1] >= LIFETIME:
            self.send_json(403, {"message": "Tokenin vaxtı bitib"})
            return None
        return next(u for u in DATA["users"] if u["username"] == entry[0])

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")

    def handle_request(self, method):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}

        if method == "POST" and path == "auth":
            user = next((u for u in DATA["users"]
                         if u["username"] == form.get("username") and u["password"] == form.get("password")), None)
            if user is None:
                return self.send_json(401, {"message": "İstifadəçi adı və ya şifrə yanlışdır"})
            token = secrets.token_hex(32)
            with LOCK:
                TOKENS[token] = (user["username"], time.time())
            return self.send_json(200, {"token": token, "expired": LIFETIME})

        routes = {
            ("GET", "tv/categories"): self.categories,
            ("GET", "tv/channels-list-all"): self.channels,
            ("GET", "tv/epg"): self.epg,
            ("GET", "tv/contact"): lambda user, query: {"data": DATA["contact"]},
            ("GET", "tv/tutorials"): lambda user, query: {"data": {"tutorials": DATA["tutorials"]}},
            ("GET", "tv/apps-android"): lambda user, query: {"data": {"apps": DATA["apps"]}},
            ("GET", "tv/about"): lambda user, query: {"data": {"info": DATA["about"]}},
            ("GET", "tv/user-info-android"): lambda user, query: {"data": {
                "username": user["username"], "tariff": user["tariff"], "expireDate": user["expireDate"]}},
            ("GET", "user-info-android"): lambda user, query: {"status": 1 if user["active"] else 0},
            ("POST", "tv/update-version"): self.update_version,
        }
        route = routes.get((method, path))
        if route is None:
            return self.send_json(404, {"message": "Tapılmadı: " + path})
        user = self.user()
        body = route(user, query) if user is not None else None
        if body is not None:
            self.send_json(200, body)

    def categories(self, user, query):
        return {"url": DATA["mediaUrl"], "data": DATA["categories"]}

    def channels(self, user, query):
        categories = {c["genreId"]: c for c in DATA["categories"]}
        now = time.time()
        return {"data": [channel_json(c, categories, now) for c in DATA["channels"]]}

    def epg(self, user, query):
        channel = next((c for c in DATA["channels"] if c["id"] == query.get("id")), None)
        if channel is None:
            return self.send_json(404, {"message": "Kanal tapılmadı"})
        if not channel["programmes"]:
            return {"data": {"message": NO_EPG, "epg": None}}
        return {"data": {"message": None, "epg": schedule(channel, -2, 4, time.time())}}

    def update_version(self, user, query):
        with LOCK:
            previous = VERSIONS.get(user["username"])
            VERSIONS[user["username"]] = query.get("version")
        print("user %s reports version %s (was %s)" % (user["username"], query.get("version"), previous),
              file=sys.stderr, flush=True)
        return {"message": "ok"}


def main():
    global DATA, LIFETIME
    parser = argparse.ArgumentParser(description="Local replacement for the app's API server.")
    parser.add_argument("port", type=int)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json"))
    parser.add_argument("--token-lifetime", type=int, default=3600)
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        DATA = json.load(f)
    LIFETIME = args.token_lifetime
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("API server on http://127.0.0.1:%d/" % args.port, file=sys.stderr, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
