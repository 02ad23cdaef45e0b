# Stand-in for Flickr's web service, answering flickr.photos.search from PHOTOS (a line a photo: id owner tags).
# python3 stubs/flickr.py PORT PHOTOS
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlparse
from xml.sax.saxutils import quoteattr

photos = [line.split() for line in open(sys.argv[2]) if line.strip()]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        query = dict(parse_qsl(urlparse(self.path).query))
        if query.get('method') != 'flickr.photos.search':
            return self.send_error(404)
        words = query['text'].lower().split()
        found = [p for p in photos if all(w in p[2:] for w in words)]
        per_page, page = int(query['per_page']), int(query['page'])
        body = '<rsp stat="ok"><photos page="%d" pages="%d" total="%d">' % (page, -(-len(found) // per_page), len(found))
        for p in found[(page - 1) * per_page:page * per_page]:
            body += '<photo id=%s owner=%s ownername=%s tags=%s/>' % tuple(map(quoteattr, (p[0], p[1], p[1], ' '.join(p[2:]))))
        self.send_response(200)
        self.end_headers()
        self.wfile.write((body + '</photos></rsp>').encode())


HTTPServer(('localhost', int(sys.argv[1])), Handler).serve_forever()
