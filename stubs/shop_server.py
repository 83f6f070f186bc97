#!/usr/bin/env python3
"""Stand-in for the shop's server, which can't be had here: a small HTTP server on this machine.

POST /cart prices a basket from catalogue.json: the request is {"page": n, "entries":
[{"productId": id, "count": c, "features": f}, ...]}; the answer is one page of the cart's items
(PAGE_SIZE a page) with pagination.last_page and the totals of the whole basket. A product id
that the catalogue lacks gives success 0 with a user_message; a malformed request gives HTTP 400.
GET /img/NAME serves the placeholder images beside this file.

Usage: python3 stubs/shop_server.py [port]   (default 8642, listening on 127.0.0.1 only)
"""
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
PAGE_SIZE = 10
with open(os.path.join(HERE, "catalogue.json")) as f:
    CATALOGUE = {p["id"]: p for p in json.load(f)}


def price_cart(request, image_base):
    page, entries = request["page"], request["entries"]
    if not isinstance(page, int) or page < 1 or not isinstance(entries, list):
        raise ValueError("page must be a whole number from 1, entries a list")
    items, payable, discount, tax = [], 0.0, 0.0, 0.0
    for entry in entries:
        product_id, count = entry["productId"], entry["count"]
        if not isinstance(count, (int, float)):
            raise ValueError("count must be a number")
        if product_id not in CATALOGUE:
            return {"success": 0, "user_message": "Product %s is no longer sold; your basket was emptied" % product_id}
        p = CATALOGUE[product_id]
        sale = p["price"] * (100 - p["discount_percent"]) / 100
        line_tax = sale * count * p["tax_percent"] / 100
        payable += sale * count + line_tax
        discount += (p["price"] - sale) * count
        tax += line_tax
        items.append({"count": count, "product": {
            "id": p["id"], "name": p["name"], "brief_description": p["brief_description"],
            "cover": image_base + "product.png", "decimal_shopping": p["decimal_shopping"],
            "full_price": {"price": p["price"], "discount_percent": str(p["discount_percent"]),
                           "sale_price_with_discount": sale}}})
    last_page = max(1, math.ceil(len(items) / PAGE_SIZE))
    return {"success": 1, "results": {
        "pagination": {"current_page": page, "last_page": last_page},
        "cart": {"items": items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE], "total_count": len(items),
                 "payable": round(payable, 2), "total_discount": round(discount, 2), "total_tax": round(tax, 2)}}}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type="application/json"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if self.path.rstrip("/") != "/cart":
            return self.send(404, b'{"error": "no such call"}')
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            answer = price_cart(request, "http://%s/img/" % self.headers["Host"])
        except (ValueError, KeyError, TypeError) as e:
            return self.send(400, json.dumps({"error": "malformed cart request: %s" % e}).encode())
        self.send(200, json.dumps(answer).encode())

    def do_GET(self):
        name = os.path.basename(self.path)
        path = os.path.join(HERE, "img", name)
        if not self.path.startswith("/img/") or not os.path.isfile(path):
            return self.send(404, b"not found", "text/plain")
        with open(path, "rb") as f:
            self.send(200, f.read(), "image/png")

    def log_message(self, fmt, *args):
        sys.stderr.write("shop_server: %s\n" % (fmt % args))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8642
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("shop_server: listening on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
